/*
 * Opens a dialog for a contact when the contacts list is double-clicked, finding the contact from
 * the click point the same way single clicks do.
 */
package jgui.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jgui.emailer.util.Contact;

final class ContactDialogOpener extends MouseAdapter {

	private final ContactsFrame contactsFrame;

	ContactDialogOpener(ContactsFrame frame) {
		this.contactsFrame = frame;
	}

	public void mouseClicked(MouseEvent event) {
		// Only a count of exactly 2 opens the dialog; a third click in the same burst has count 3
		// and opens nothing.
		if (event.getClickCount() == 2) {
            int index = this.contactsFrame.contactsList.locationToIndex(event.getPoint());
            
            Contact c = (Contact)this.contactsFrame.contactsModel.getElementAt(index);
    
            if (c != null) {
				ContactDialog dialog = new ContactDialog(this.contactsFrame, c);
				dialog.setVisible(true);
			}
	    }
	}
}
