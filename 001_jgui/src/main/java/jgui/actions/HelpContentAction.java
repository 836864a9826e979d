/*
 * Swing action that shows a fixed information dialog with one line per menu, placed over an
 * optional parent component. The constructor stores the parent and sets the action's display
 * properties; actionPerformed only reads that parent.
 */
package jgui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Help content action, triggered from the keyboard by Ctrl+F1. Its handler shows what the menus
 * do.
 */
public class HelpContentAction extends AbstractAction implements Action
{
    private Component parent;

    public HelpContentAction()
    {
        // A null parent makes JOptionPane use a default frame for the dialog.
        this(null);
    }

    public HelpContentAction(Component parent)
    {
        this.parent = parent;
        putValue (SHORT_DESCRIPTION , "Help");
        putValue (LONG_DESCRIPTION , "Help content" );
        putValue (NAME, "Help content" );
        // The icon path is relative, so it resolves against the process's working directory, not
        // the classpath.
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"help.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_H));        
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.CTRL_MASK));        
    }
    public void actionPerformed( ActionEvent e)
    {
        JOptionPane.showMessageDialog(parent,
            "File: new, open and save a contacts file, set the options, exit.\n"
            + "Edit: cut, copy and paste text in the focused field; copy and paste a contact in the contact list.\n"
            + "Contacts: add a new contact or remove the selected one.\n"
            + "Help: this help and the About box.",
            "Help content", JOptionPane.INFORMATION_MESSAGE);
    }
}
