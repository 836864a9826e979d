package jgui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Help content action, triggered from the keyboard by Ctrl+F1. Its handler does nothing when
 * invoked.
 */
public class HelpContentAction extends AbstractAction implements Action
{
    public HelpContentAction()
    {
        putValue (SHORT_DESCRIPTION , "Help");
        putValue (LONG_DESCRIPTION , "Help content" );
        putValue (NAME, "Help content" );
        // The icon path is relative, so it resolves against the working directory the program is
        // started from.
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"help.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_H));        
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.CTRL_MASK));        
    }
    public void actionPerformed( ActionEvent e) {}
}
