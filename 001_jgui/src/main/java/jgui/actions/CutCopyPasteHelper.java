package jgui.actions;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Sends cut, copy or paste to the component that has the focus in a window.
 */
public class CutCopyPasteHelper
{
    /**
     * Runs the action registered under name ("cut", "copy" or "paste") in the action map of the
     * focused component of the frame's window: a text field cuts, copies or pastes its text, and a
     * component may register its own action under that name. The component is the permanent focus
     * owner, the one that keeps the focus while an open menu holds it for a moment. Nothing happens
     * when no component of the window has the focus or it has no such action.
     */
    public static void callMethod (Component frame, String name)
    {
        Window window = (frame instanceof Window) ? (Window) frame : SwingUtilities.getWindowAncestor(frame);
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        if (focused instanceof JComponent && SwingUtilities.getWindowAncestor(focused) == window)
        {
            Action action = ((JComponent) focused).getActionMap().get(name);
            if (action != null)
            {
                action.actionPerformed(new ActionEvent(focused, ActionEvent.ACTION_PERFORMED, name));
            }
        }
    }
}
