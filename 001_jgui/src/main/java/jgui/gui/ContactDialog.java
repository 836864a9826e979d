/*
 * Modal, fixed-size dialog owned by the given frame, showing a ContactPanel for the passed
 * contact.
 */
package jgui.gui;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jgui.emailer.util.Contact;

public class ContactDialog extends JDialog {
	public ContactDialog(JFrame f, Contact contact) {
		super(f, "Edit Contact", true);
		setContentPane(new ContactPanel(this, contact));
		setSize(new Dimension(270, 250));
		setResizable(false);
	}
}
