/*
 * Shows one contact in an editable Swing form of three text fields with a portrait, and writes the
 * edits back to the contact and the shared model. The constructor builds the grid, attaches the
 * listeners, then loads the initial contact. Document listeners raise the isDirty flag whenever
 * field text changes while a contact is shown. applyChanges and reset both clear that flag, and
 * setContact checks it before switching so pending edits can be offered for saving.
 */
package jgui.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jgui.emailer.util.Contact;
import jgui.gui.beans.Portrait;
import jgui.model.ContactsModel;

/**
 * Allow to view/edit the contact informations
 * 
 * @see {@link Portrait}
 */
public class ContactPanel extends JPanel {

	private JLabel labelFirstname = new JLabel("Firstname : ");

	private JLabel labelLastname = new JLabel("Lastname : ");

	private JLabel labelEmail = new JLabel("Email : ");

	private JTextField textFirstname = new JTextField(15);

	private JTextField textLastname = new JTextField(15);

	private JTextField textEmail = new JTextField(15);

	private JButton buttonApply = new JButton("Apply");

	private JButton buttonReset = new JButton("Reset");

	private Portrait picture;

	/**
	 * Contact being displayed
	 */
	private Contact contact;

	private ContactsModel model;

	/**
	 * Raised by any text change, including the setText calls in reset, but only while contact is
	 * non-null. Cleared at the end of applyChanges and reset.
	 */
	private boolean isDirty;

	public ContactPanel(ContactsModel model, Contact contact) {
		this.model = model;
		// The layout step must come before setContact, because it creates picture, and setContact
		// calls picture.changeImage(), which would throw on a null field.
		this.setGridBagLayout();
		this.addListeners();
		this.setContact(contact);
		this.reset();
	}

	public void setContact(Contact c) {
		// If we have changes that haven't been saved yet, ask to user what to
		// do
		if (isDirty) {
			// isDirty is only raised while contact is non-null, so the name shown here is the
			// contact being left. Answering No discards the edits, because reset below overwrites
			// the fields.
			if (JOptionPane.showConfirmDialog(this, "Do you want to apply changes to the modified contact (" + contact.getFirstname()
					+ ' ' + contact.getLastname() + ")?", "Caution", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				applyChanges();
			}
		}
		this.contact = c;
		picture.changeImage();
		this.reset();
		// With no contact both buttons are disabled; the fields stay editable, but edits then
		// never raise isDirty.
		buttonApply.setEnabled(c != null);
		buttonReset.setEnabled(c != null);
	}

	private void setGridBagLayout() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// These anchor and inset values carry over to every cell added below unless they are
		// changed again.
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets.top = 5;
		gbc.insets.bottom = 5;
		gbc.insets.left = 10;
		gbc.insets.right = 10;

		gbc.gridx = 0;
		gbc.gridy = 0;
		this.add(labelFirstname, gbc);
		gbc.gridy++;
		this.add(labelLastname, gbc);
		gbc.gridy++;
		this.add(labelEmail, gbc);
		gbc.gridy++;
		// The portrait sits in row 2 and spans both columns; the Apply button then goes to column
		// 0 of row 3.
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		picture = new Portrait();
		picture.setDirectory("..//pictures");
		picture.setImageIcon(new ImageIcon(".." + File.separator + "pictures" + File.separator + "Alice.jpg"));
		picture.setImageIcon(new ImageIcon("..\\pictures\\Alice.jpg"));
		this.add(picture, gbc);
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy++;

		this.add(buttonApply, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = 0;
		gbc.gridx = 1;
		this.add(textFirstname, gbc);
		gbc.gridy++;
		this.add(textLastname, gbc);
		gbc.gridy++;
		this.add(textEmail, gbc);
		// This moves from row 2 to row 3, skipping the portrait row, so Reset lines up with Apply
		// in column 1.
		gbc.gridy += 2;
		this.add(buttonReset, gbc);

		// The text fields can't shrink below their preferred size
		textFirstname.setMinimumSize(textFirstname.getPreferredSize());
		textLastname.setMinimumSize(textLastname.getPreferredSize());
		textEmail.setMinimumSize(textEmail.getPreferredSize());
	}

	private void addListeners() {
		DocumentListener docListener = new DocumentListener() {

			// All three callbacks react the same way, so attribute changes as well as inserts and
			// removals count as edits.
			public void changedUpdate(DocumentEvent event) {
				if (contact != null)
					isDirty = true;
			}

			public void insertUpdate(DocumentEvent event) {
				if (contact != null)
					isDirty = true;
			}

			public void removeUpdate(DocumentEvent event) {
				if (contact != null)
					isDirty = true;
			}

		};
		this.textFirstname.getDocument().addDocumentListener(docListener);
		this.textLastname.getDocument().addDocumentListener(docListener);
		this.textEmail.getDocument().addDocumentListener(docListener);

		buttonApply.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				applyChanges();
			}

		});

		buttonReset.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				reset();
			}

		});
	}

	/**
	 * Copies the fields into the contact, if any, and notifies the model
	 */
	private void applyChanges() {
		// With no contact this only clears the flag; nothing is written and the model is not
		// notified.
		if (contact != null) {
			contact.setFirstname(textFirstname.getText());
			contact.setLastname(textLastname.getText());
			contact.setEmailAddress(textEmail.getText());
			// The model hears of the change only after all three fields have been copied.
			this.model.contactChanged(contact);
		}
		isDirty = false;
	}

	private void reset() {
		if (contact != null) {
			this.textFirstname.setText(contact.getFirstname());
			this.textLastname.setText(contact.getLastname());
			this.textEmail.setText(contact.getEmailAddress());
		} else {
			this.textFirstname.setText("");
			this.textLastname.setText("");
			this.textEmail.setText("");
		}
		// Clearing the flag last undoes the dirty marks raised by the setText calls above, so a
		// freshly loaded contact never counts as modified.
		isDirty = false;
	}

}
