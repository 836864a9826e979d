package jgui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import jgui.model.ContactsModel;

/**
 * Starts a new document through the shared model, first offering to save unsaved changes as
 * OpenAction does.
 */
public class NewFileAction extends AbstractAction
{
    private ContactsModel model ;

    public NewFileAction(ContactsModel model)
    {
        this.model = model;
        putValue (SHORT_DESCRIPTION , "New file");
        putValue (LONG_DESCRIPTION , "Creates a new document." );
        putValue (NAME, "New" );
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"new.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_N));
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
    }

    public void actionPerformed(ActionEvent arg0)
    {
        if (model.isDirty())
        {
            int result = JOptionPane.showConfirmDialog(null,  "Do you want to save your changes before creating a new file ?", "Caution", JOptionPane.YES_NO_CANCEL_OPTION);
            if (result == JOptionPane.YES_OPTION)
                SaveAction.save(null, model);
            // Only No, or a save that went through, lets the changes go.
            if (result != JOptionPane.NO_OPTION && model.isDirty())
                return;
        }
        model.newFile();        
    }
}
