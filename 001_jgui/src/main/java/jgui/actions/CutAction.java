/*
 * Edit-menu and toolbar action that cuts the selection of whichever component holds the focus in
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

public class CutAction extends AbstractAction implements Action
{
    private Component frame ;

    public CutAction (Component frame)
    {
        this.frame = frame;
        putValue (SHORT_DESCRIPTION , "Cut");
        putValue (LONG_DESCRIPTION , "Cut : moves the selection to the clipboard." );
        putValue (NAME, "Cut" );
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"cut.gif"));
        // The mnemonic is T while the accelerator below is Ctrl+X, so the two keys differ.
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_T));
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
    }

    public void actionPerformed (ActionEvent event)
    {
        // Nothing happens when the focused component has no "cut" entry in its action map.
        CutCopyPasteHelper.callMethod (frame,"cut");
    }
}
