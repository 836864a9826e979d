/*
 * Settings panel for the mail connection: email address, mail server name and an automatic-check
 * interval. Each label sits over its field in a GridBag column. The constructor loads the widgets
 * from static fields and apply() stores them back. Every instance therefore shows whatever values
 * were applied last.
 */
package jgui.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ConnectionPanel extends JPanel implements Appliable {

	private JLabel labelEmail = new JLabel("Email :");
	private JLabel labelMailServer = new JLabel("Mail Server Name :");
	private JLabel labelMinutes = new JLabel("minute(s)");
	private JCheckBox autoCheck = new JCheckBox("Check for messages every :");
	private JTextField textMinutes = new JTextField(12);
	private JTextField textEmailAddress = new JTextField(12);
	private JTextField textMailServer = new JTextField(12);

	/**
	 * Values applied last, shown again by the next panel of this run.
	 */
	private static String emailAddress = "", mailServer = "", minutes = "";
	private static boolean autoChecking;

	/**
	 * Constructor for ConnectionPanel.
	 */
	public ConnectionPanel() {
		super();
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.ipadx = 10;
		gbc.ipady = 0;
		gbc.insets.top = 20;
		gbc.insets.left = 20;
		add(labelEmail, gbc);
		gbc.insets.top = 0;
		// Each field is indented to 60 pixels, under its label at 20 pixels.
		gbc.insets.left = 60;
		gbc.gridy++;
		add(textEmailAddress, gbc);
		gbc.insets.top = 15;
		gbc.insets.left = 20;
		gbc.gridy++;
		add(labelMailServer, gbc);
		gbc.insets.top = 0;
		gbc.insets.left = 60;
		gbc.gridy++;
		add(textMailServer, gbc);
		gbc.insets.top = 15;
		gbc.insets.left = 20;
		gbc.gridy++;
		add(autoCheck, gbc);
		gbc.insets.top = 0;
		// This bottom inset is never reset, so only the last row, the minutes field and its label,
		// gets it.
		gbc.insets.bottom = 30;
		gbc.insets.left = 60;
		gbc.gridy++;
		// The last row splits into two single-width cells: the minutes field at gridx 0 and its
		// label at gridx 1.
		gbc.gridwidth = 1;
		add(textMinutes, gbc);
		gbc.insets.left = 15;
		gbc.gridx++;
		add(labelMinutes, gbc);

		textEmailAddress.setText(emailAddress);
		textMailServer.setText(mailServer);
		autoCheck.setSelected(autoChecking);
		textMinutes.setText(minutes);
	}

	public void apply() {
		emailAddress = textEmailAddress.getText();
		mailServer = textMailServer.getText();
		autoChecking = autoCheck.isSelected();
		// The interval is stored as the entered text and is not parsed here.
		minutes = textMinutes.getText();
	}

}
