/*
 * Saves the shared ContactsModel to a newly chosen file. The chooser's pick replaces the model's
 * file, then SaveAction.save writes it and skips its own chooser, since a file is now set.
 */
package jgui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;

import jgui.model.ContactsModel;

public class SaveAsAction extends AbstractAction implements Action
{
    private ContactsModel model ;
    private Component frame ;

    public SaveAsAction (Component frame, ContactsModel model)
    {
        this.model = model;
        this.frame = frame;
        putValue (SHORT_DESCRIPTION , "Save as...");
        putValue (LONG_DESCRIPTION , "Save in a different file" );
        putValue (NAME, "Save As..." );
        // No accelerator key is set, so this action is reached only through the menu or its
        // mnemonic.
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_A));        
    }

    /**
     * Asks for the new file, then saves there as SaveAction does. Cancelling keeps the current
     * file and saves nothing.
     */
    public void actionPerformed (ActionEvent event)
    {
        JFileChooser saveDialog = new JFileChooser();
        if (saveDialog.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
        {
            // Any save error is reported inside SaveAction.save, not here.
            model.setFile(saveDialog.getSelectedFile());
            SaveAction.save(frame, model);
        }
    }
}
