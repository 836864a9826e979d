/*
 * Copies the contact selected in the frame's list to the system clipboard, wrapped in a
 * ContactSelection, and does nothing when no row is selected.
 */
package jgui.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jgui.emailer.util.Contact;
import jgui.gui.datatransfer.dnd.ContactSelection;

final class CopyAction extends AbstractAction {

	private final ContactsFrame contactsFrame;

	CopyAction(ContactsFrame frame) {
		this.contactsFrame = frame;
	}

	public void actionPerformed(ActionEvent e) {
                System.out.println("copy copy");
                Contact c = (Contact)this.contactsFrame.contactsList.getSelectedValue();
                if (c != null) {
                        ContactSelection selection  = new ContactSelection(c);
                        Toolkit toolkit = Toolkit.getDefaultToolkit();
                        Clipboard clipboard = toolkit.getSystemClipboard();
                        // A null owner means no object is told when a later copy replaces this
                        // clipboard content.
                        clipboard.setContents(selection, null);
                }

	}
}
