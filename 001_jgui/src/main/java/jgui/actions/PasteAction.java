/*
 * Swing action that pastes clipboard content by handing the stored frame and the method name
 * "paste" to CutCopyPasteHelper. The constructor only stores the frame and sets display
 * properties, including Ctrl+V.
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

public class PasteAction extends AbstractAction implements Action
{
    private Component frame ;

    public PasteAction (Component frame)
    {
        this.frame = frame;
        putValue (SHORT_DESCRIPTION , "Paste");
        putValue (LONG_DESCRIPTION , "Paste : takes the content from the clipboard." );
        putValue (NAME, "Paste" );
        putValue (SMALL_ICON, new ImageIcon( "toolbar"+File.separatorChar+"paste.gif"));
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_P));
        putValue (ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
    }

    public void actionPerformed (ActionEvent event)
    {
        // All paste work happens in the helper; this action adds no checks of its own.
        CutCopyPasteHelper.callMethod (frame,"paste");
    }
}
