/*
 * Opens a user-chosen file into the shared ContactsModel, guarding unsaved changes first. When the
 * model is dirty, a Yes/No/Cancel prompt leads to saving (asking for a target file if the model
 * has none), going on without saving, or stopping. Only after that does the open chooser appear.
 * The status bar label shows a placeholder while loading, then either the file's canonical path or
 * a reset text on failure.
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import jgui.model.ContactsModel;

public class OpenAction extends AbstractAction
{
    private ContactsModel model ;
    private Component frame;
    private JLabel statusBar ;

    public OpenAction(Component frame, JLabel statusBar, ContactsModel model)
    {
        this.model = model;
        this.frame = frame;
        this.statusBar = statusBar;
        putValue (SHORT_DESCRIPTION , "Open file");
        putValue (LONG_DESCRIPTION , "Open a user selected file." );
        putValue (NAME, "Open..." );
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"open.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_O));   
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));        
    }

    public void actionPerformed (ActionEvent event)
    {

        File file ;
        if (model.isDirty())
        {
            int result = JOptionPane.showConfirmDialog(frame,  "Do you want to save your changes before opening another file ?", "Caution", JOptionPane.YES_NO_CANCEL_OPTION);

            // Closing the prompt returns CLOSED_OPTION, which matches no case, so control falls
            // out of the switch and the open chooser is still shown, as with No.
            switch (result)
            {
                case JOptionPane.YES_OPTION :
                    // A model that was never saved has no file, so a target is asked for first. If
                    // that chooser is cancelled or the save fails, nothing is opened over the changes.
                    if (model.getFile() == null)
                    {
                        JFileChooser saveDialog = new JFileChooser();
                        if (saveDialog.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
                        {
                            model.setFile(saveDialog.getSelectedFile());
                        }    
                        else
                        {
                            return;
                        }
                    }

                    if (model.getFile() != null)
                    {
                        try 
                        {
                            model.save();
                        } 
                        catch (IOException e1) 
                        {
                            e1.printStackTrace();
                            JOptionPane.showMessageDialog(frame, "The file could not be saved: " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }                             
                    }
                    break;

                case JOptionPane.NO_OPTION : break;

                case JOptionPane.CANCEL_OPTION :
                    return;
            }
        }
        // Reached after a successful save, a No answer, a closed prompt, or a model with no
        // unsaved changes.
        JFileChooser openDialog = new JFileChooser();
        // Cancelling or closing the chooser leaves the model and status bar untouched.
        if (openDialog.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION)
            return;

        file = openDialog.getSelectedFile();
        // If open() throws, the user is told and the status bar shows no file: the model is then
        // empty and has no file, so the next Save asks for one.
        statusBar.setText("... ");  
        // Catching Exception rather than only IOException reports runtime failures from open() or
        // getCanonicalPath() the same way.
        try 
        {
            model.open(file);
            // getCanonicalPath gives the absolute, resolved path of the opened file.
            statusBar.setText(file.getCanonicalPath());
        } catch (Exception e) 
        {
            e.printStackTrace();
            statusBar.setText("File :");
            // The exception itself is concatenated, so its class name appears along with its
            // message.
            JOptionPane.showMessageDialog(frame, "The file could not be opened: " + e, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
