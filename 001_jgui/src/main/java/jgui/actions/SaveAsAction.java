package jgui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;

import jgui.model.ContactsModel;

public class SaveAsAction extends AbstractAction implements Action
{
    private ContactsModel model ;

    public SaveAsAction (JFrame frame, ContactsModel model)
    {
        this.model = model;
        putValue (SHORT_DESCRIPTION , "Save as...");
        putValue (LONG_DESCRIPTION , "Save in a different file" );
        putValue (NAME, "Save As..." );
        // Only a mnemonic is set here, with no icon and no accelerator.
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_A));        
    }

    /**
     * Calls the same save() as SaveAction, with no chooser for a new name.
     */
    public void actionPerformed (ActionEvent event)
    {
        try 
        {
            model.save();
        } 
        catch (IOException e1) 
        {
            e1.printStackTrace();
        }        
    }
}
