/*
 * Edit-menu and toolbar action that copies the selection of whichever component holds the focus in
 * the frame's window.
 */
package jgui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class CopyAction extends AbstractAction implements Action
{
    private Component frame ;

    public CopyAction (Component frame)
    {
        this.frame = frame;
        putValue (SHORT_DESCRIPTION , "Copy");
        putValue (LONG_DESCRIPTION , "Copy : puts the selection in the clipboard." );
        putValue (NAME, "Copy" );
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"copy.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_C));
        // Ctrl+C fires it from the keyboard, while C is the mnemonic inside the open menu.
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
    }

    public void actionPerformed (ActionEvent event)
    {
        // The helper runs the focused component's own "copy" action, so a text field and a
        // component with its own registered action each copy their own way.
        CutCopyPasteHelper.callMethod (frame,"copy");
    }
}
