/*
 * Toolbar and menu action that appends a blank Contact to the shared ContactsModel, then asks the
 * owning window, frame or applet, to select it.
 */
package jgui.actions;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import jgui.emailer.util.Contact;
import jgui.gui.ContactsApplet;
import jgui.gui.ContactsFrame;
import jgui.model.ContactsModel;

public class AddContactAction extends AbstractAction implements Action
{
    /**
     * Only a ContactsFrame or a ContactsApplet works here, because actionPerformed casts to one or
     * the other.
     */
    private Container frame ;
    private ContactsModel contactsModel ;

    /**
     * The frame is a ContactsFrame or a ContactsApplet, whose addContact() selects the new
     * contact.
     */
    public AddContactAction(Container frame, ContactsModel contactsModel)
    {
        this.frame = frame;
        this.contactsModel = contactsModel;
        putValue (SHORT_DESCRIPTION , "Add a Contact");
        putValue (LONG_DESCRIPTION , "Adds a new empty contact." );
        putValue (NAME, "New Contact" );
        // The icon path is relative, so it resolves against the directory the program runs in.
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"add.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_N));
    }

    public void actionPerformed (ActionEvent event)
    {
        // The contact has to be in the model before addContact runs, since addContact selects the
        // new entry.
        contactsModel.add(new Contact());
        if (frame instanceof ContactsFrame)
            ((ContactsFrame) frame).addContact();
        else
            ((ContactsApplet) frame).addContact();
    }
}
