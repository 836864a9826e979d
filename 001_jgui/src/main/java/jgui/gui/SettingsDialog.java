/*
 * Builds a modal settings window with three tabs and shows it from its constructor, so, the dialog
 * being modal, construction returns only after the window closes. OK calls apply on each tab in
 * the order Compose, Connection, Display and then disposes; Cancel disposes without applying, so
 * nothing edited is kept.
 */
package jgui.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * @description  Settings Dialog
 */
public class SettingsDialog extends JDialog {
 private Frame parent;
 /**
  * Holds the same panel objects added to the tab pane, one slot per tab; OK loops over every slot,
  * so each must be filled before a click.
  */
 private Appliable[] tabs = new Appliable[3];
 public SettingsDialog(Frame parent) {
  super(parent, "Settings", true); // set dialog to modal
  this.parent = parent;
  JTabbedPane tabPane = new JTabbedPane();
  getContentPane().add(tabPane, BorderLayout.CENTER);
  ComposePanel composePanel = new ComposePanel();
  ConnectionPanel connectionPanel = new ConnectionPanel();
  DisplayPanel displayPanel = new DisplayPanel(parent);
  tabs[0] = composePanel;
  tabs[1] = connectionPanel;
  tabs[2] = displayPanel;
  tabPane.add("Compose", composePanel);
  tabPane.add("Connection", connectionPanel);
  tabPane.add("Display", displayPanel);
  JPanel southPanel = new JPanel();
  getContentPane().add(southPanel, BorderLayout.SOUTH);
  JButton okButton = new JButton("OK");
  JButton cancelButton = new JButton("Cancel");
  okButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    int i;
    for (i = 0; i < tabs.length; i++) {
     tabs[i].apply();
    }
    dispose();
   }
  });
  cancelButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    dispose();
   }
  });
  southPanel.add(okButton);
  southPanel.add(cancelButton);
  pack();
  setResizable(false);
  setVisible(true);
 }
}
