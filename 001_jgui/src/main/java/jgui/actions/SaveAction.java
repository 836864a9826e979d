package jgui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import jgui.model.ContactsModel;

public class SaveAction extends AbstractAction
{
    private ContactsModel model ;

    public SaveAction(ContactsModel model)
    {
        this.model = model;
        putValue (SHORT_DESCRIPTION , "Save file");
        putValue (LONG_DESCRIPTION , "Save in a file. Ask for a file name if not already saved" );
        putValue (NAME, "Save" );
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"save.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_S));        
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));        
    }

    /**
     * Writes to the model's current file. No chooser is shown here even when the model has no
     * file, unlike the Yes branch in OpenAction. An IOException is only printed, and no message
     * reaches the user.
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
