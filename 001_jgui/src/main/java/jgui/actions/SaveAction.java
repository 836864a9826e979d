/*
 * Saves the shared ContactsModel to its file through a package-level static save method, which
 * NewFileAction, SaveAsAction and this action's own handler share. The handler only forwards the
 * stored parent, which places the file chooser and the error dialog.
 */
package jgui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import jgui.model.ContactsModel;

public class SaveAction extends AbstractAction
{
    private ContactsModel model ;
    private Component parent ;

    public SaveAction(ContactsModel model)
    {
        // A null parent lets the chooser and the error dialog fall back to a default frame.
        this(null, model);
    }

    public SaveAction(Component parent, ContactsModel model)
    {
        this.model = model;
        this.parent = parent;
        putValue (SHORT_DESCRIPTION , "Save file");
        putValue (LONG_DESCRIPTION , "Save in a file. Ask for a file name if not already saved" );
        putValue (NAME, "Save" );
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"save.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_S));        
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));        
    }

    public void actionPerformed (ActionEvent event)
    {
        save(parent, model);
    }

    /**
     * Writes to the model's current file, asking for one first when the model has none; nothing
     * is saved when that chooser is cancelled. An IOException is printed and shown to the user;
     * the model then stays dirty.
     */
    static void save (Component parent, ContactsModel model)
    {
        // Only getFile decides whether to prompt, so a file set by SaveAsAction just before is
        // used directly, with no second chooser.
        if (model.getFile() == null)
        {
            JFileChooser saveDialog = new JFileChooser();
            if (saveDialog.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION)
                return;
            // The file is set before save() runs; this method does not reset it if the save then
            // fails.
            model.setFile(saveDialog.getSelectedFile());
        }
        try 
        {
            model.save();
        } 
        catch (IOException e1) 
        {
            e1.printStackTrace();
            JOptionPane.showMessageDialog(parent, "The file could not be saved: " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }        
    }
}
