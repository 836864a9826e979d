/*
 * Shows a clicked contact in the frame's detail panel, looked up by click position in the shared
 * model.
 */
package jgui.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jgui.emailer.util.Contact;

final class ContactClickListener extends MouseAdapter {

	private final ContactsFrame contactsFrame;

	ContactClickListener(ContactsFrame frame) {
		this.contactsFrame = frame;
	}
	public void mouseClicked(MouseEvent event) {
        // locationToIndex gives the nearest cell, so a click below the last row picks the last
        // contact.
        int index = this.contactsFrame.contactsList.locationToIndex(event.getPoint());
        
        Contact c = (Contact)this.contactsFrame.contactsModel.getElementAt(index);

        if (c != null) {
			this.contactsFrame.contactPane.setContact(c);
		}
	}
}
