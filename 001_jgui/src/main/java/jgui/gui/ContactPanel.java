/*
 * Shows one contact's first name, last name and email in editable fields, with a portrait below
 * them and Apply and Reset buttons. Document listeners set the dirty flag whenever field text
 * changes while a contact is shown. Apply copies the fields into the contact and hands it to the
 * model. Reset reloads the fields from the contact. Switching contacts first offers to apply
 * pending edits.
 */
package jgui.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jgui.emailer.util.Contact;
import jgui.gui.beans.Portrait;
import jgui.model.ContactEvent;
import jgui.model.ContactListener;
import jgui.model.ContactsModel;

public class ContactPanel extends JPanel implements ContactListener {

	private JLabel labelFirstname = new JLabel("Firstname : ");
	private JLabel labelLastname = new JLabel("Lastname : ");
	private JLabel labelEmail = new JLabel("Email : ");
	private JTextField textFirstname = new JTextField(15);
	private JTextField textLastname = new JTextField(15);
	private JTextField textEmail = new JTextField(15);
	private JButton buttonApply = new JButton("Apply");
	private JButton buttonReset = new JButton("Reset");
	private Portrait picture;
	
	private Contact contact;
	private ContactsModel model;

	/**
	 * True once any field's text changes while a contact is shown; cleared by applyChanges and
	 * reset.
	 */
	private boolean isDirty;

	public ContactPanel(final ContactsModel model, final Contact contact) {
		this.model = model;
		// The layout must be built before setContact, because setGridBagLayout creates the
		// portrait and setContact calls changeImage on it.
		setGridBagLayout();
		addListeners();
		setContact(contact);
		reset();
	}

	/**
	 * Edits a contact of the frame that owns the dialog, so that applying changes reaches that
	 * frame's model.
	 */
	public ContactPanel(final ContactDialog dialog, final Contact contact) {
		// The dialog's owner must be a ContactsFrame, or the cast throws ClassCastException.
		this(((ContactsFrame) dialog.getOwner()).contactsModel, contact);
	}

	public void setContact(final Contact c) {
		// The dirty flag is only set while a contact is shown, so the previous contact here is
		// non-null when its names are read for the prompt.
		if (isDirty) {
			if (JOptionPane.showConfirmDialog(this,
					new StringBuffer("Do you want to apply changes to the modified contact (").append(contact.getFirstname()).append(' ').append(contact.getLastname()).append(")?").toString(),
					"Caution",
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				applyChanges();
			}
		}
		
		contact = c;
		picture.changeImage();
		reset();

		// With a null contact the fields are empty and neither button can be pressed.
		buttonApply.setEnabled(c != null);
		buttonReset.setEnabled(c != null);
	}

	private void setGridBagLayout() {
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets.bottom = gbc.insets.top = 5;
		gbc.insets.left = gbc.insets.right = 10;

		// Column 0 holds right-aligned labels in rows 0 to 2. Row 3 is the portrait, spanning both
		// columns. Row 4 holds the buttons.
		gbc.gridy = 0;
		gbc.gridx = 0;
		add(labelFirstname, gbc);
		gbc.gridy++;
		add(labelLastname, gbc);
		gbc.gridy++;
		add(labelEmail, gbc);
		gbc.gridy++;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		picture = new Portrait();
		picture.setDirectory(".." + File.separator + "pictures");
		add(picture, gbc);
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy++;
		add(buttonApply, gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = 0;
		gbc.gridx = 1;
		add(textFirstname, gbc);
		gbc.gridy++;
		add(textLastname, gbc);
		gbc.gridy++;
		add(textEmail, gbc);
		// Jumps from row 2 to row 4, past the portrait's row, so Reset sits beside Apply.
		gbc.gridy += 2;
		add(buttonReset, gbc);
		
		// GridBagLayout falls back to minimum sizes when space runs short, so this keeps the
		// fields from collapsing to nothing.
		textFirstname.setMinimumSize(textFirstname.getPreferredSize());
		textLastname.setMinimumSize(textLastname.getPreferredSize());
		textEmail.setMinimumSize(textEmail.getPreferredSize());
	}

	private void addListeners() {
		DocumentListener docListener = new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent event) {
				if (contact != null) {
					isDirty = true;
				}
			}

			@Override
			public void insertUpdate(DocumentEvent event) {
				if (contact != null) {
					isDirty = true;
				}
			}

			@Override
			public void removeUpdate(DocumentEvent event) {
				if (contact != null) {
					isDirty = true;
				}
			}
		};
		
		// Listener to know if textfields value have changed
		textFirstname.getDocument().addDocumentListener(docListener);
		textLastname.getDocument().addDocumentListener(docListener);
		textEmail.getDocument().addDocumentListener(docListener);

		// Listener to know when changes are confirmed
		buttonApply.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				applyChanges();
			}
		});

		// Listener to know when to reset changes
		buttonReset.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				reset();
			}
		});
	}

	/**
	 * A change of the shown contact made elsewhere (the edit dialog, the table) is shown here,
	 * unless the fields hold edits not yet applied.
	 */
	public void contactChanged(ContactEvent evt) {
		// Compares instances, not contents, so only the exact object shown here triggers a reload.
		if (evt.getContact() == contact && !isDirty) {
			reset();
		}
	}

	private void applyChanges() {
		if (contact != null) {
			contact.setFirstname(textFirstname.getText());
			contact.setLastname(textLastname.getText());
			contact.setEmailAddress(textEmail.getText());
			
			// Tells the model this contact was edited.
			model.contactChanged(contact);
		}
		// Cleared even when no contact is shown, so a later setContact does not prompt.
		isDirty = false;
	}

	private void reset() {
		if (contact != null) {
			textFirstname.setText(contact.getFirstname());
			textLastname.setText(contact.getLastname());
			textEmail.setText(contact.getEmailAddress());
		} else {
			textFirstname.setText("");
			textLastname.setText("");
			textEmail.setText("");
		}
		// setText above fires the document listeners, which set the flag. Clearing it afterwards
		// is what leaves a freshly loaded contact not dirty.
		isDirty = false;
	}
}
