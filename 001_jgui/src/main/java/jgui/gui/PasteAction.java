package jgui.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

import jgui.emailer.util.Contact;
import jgui.gui.datatransfer.dnd.ContactSelection;

/**
 * Adds a contact from the system clipboard to the model.
 */
final class PasteAction extends AbstractAction {

	private final ContactsFrame contactsFrame;

	PasteAction(ContactsFrame frame) {
		this.contactsFrame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println("paste paste");
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                Clipboard clipboard = toolkit.getSystemClipboard();

                try {
                DataFlavor [] flavors = clipboard.getAvailableDataFlavors();
                for (int i = 0; i < flavors.length; i++) {
                System.out.println(flavors[i].toString());
                }
                // The reference flavor is tried first, where it is offered. Otherwise, or on a
                // null result, the serialized flavor is used.
                Contact c = clipboard.isDataFlavorAvailable(ContactSelection.javaReferenceFlavor) ? (Contact)clipboard.getData(ContactSelection.javaReferenceFlavor) : null;
                if (c == null) {
                c = (Contact)clipboard.getData(ContactSelection.serializedFlavor);
                }

                // Contacts are appended and never replace an existing entry; the new one is a copy, so
                // the copied contact is not shared.
                if (c != null) {
                Contact copy = new Contact();
                copy.setFirstname(c.getFirstname());
                copy.setLastname(c.getLastname());
                copy.setEmailAddress(c.getEmailAddress());
                this.contactsFrame.contactsModel.add(copy);
                }
                } catch (UnsupportedFlavorException e1) {
                e1.printStackTrace();
                } catch (IOException e1) {
                e1.printStackTrace();
                }

	}
}
