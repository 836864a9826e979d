/*
 * Removes the contact selected in a JList from the shared ContactsModel. The list supplies only
 * the selected index, and that index goes straight to the model, so list rows and model positions
 * must line up one to one.
 */
package jgui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.KeyStroke;

import jgui.model.ContactsModel;

public class RemoveContactAction extends AbstractAction implements Action
{
    private JList contactsList ;
    private ContactsModel contactsModel ;

    public RemoveContactAction(JList contactsList, ContactsModel contactsModel)
    {
        this.contactsList = contactsList;
        this.contactsModel = contactsModel;
        putValue (SHORT_DESCRIPTION , "Remove a Contact");
        putValue (LONG_DESCRIPTION , "Removes the selected contact." );
        putValue (NAME, "Remove Contact" );
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"remove.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_R));  
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
    }

    public void actionPerformed (ActionEvent event)
    {
        // getSelectedIndex returns the smallest selected index, so with several rows selected only
        // the first is removed.
        int selectedIndex = contactsList.getSelectedIndex();
        // An index of -1 means nothing is selected, and the action then does nothing.
        if (selectedIndex != -1)
        {
            contactsModel.remove(selectedIndex);
        }
    }
}
