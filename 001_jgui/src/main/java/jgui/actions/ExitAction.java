package jgui.actions;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import jgui.model.ContactsModel;

public class ExitAction extends AbstractAction implements Action
{
    private ContactsModel model ;
    private Component frame;

    public ExitAction(Component frame, ContactsModel model)
    {
        this.model = model;
        this.frame = frame;
        putValue (SHORT_DESCRIPTION , "Exit");
        putValue (LONG_DESCRIPTION , "Exits the program." );
        putValue (NAME, "Exit" );
        putValue (MNEMONIC_KEY, new Integer( KeyEvent. VK_X));
    }

    /**
     * Offers to save a dirty model the way OpenAction does, then closes the window holding the
     * frame (an applet's host window), so that its window listeners run, and ends the program.
     */
    public void actionPerformed (ActionEvent event)
    {
        if (model.isDirty())
        {
            int result = JOptionPane.showConfirmDialog(frame,  "Do you want to save your changes before exiting ?", "Caution", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (result)
            {
                case JOptionPane.YES_OPTION :
                    SaveAction.save(frame, model);
                    // A cancelled or failed save keeps the program and its changes.
                    if (model.isDirty())
                        return;
                    break;

                case JOptionPane.NO_OPTION : break;

                case JOptionPane.CANCEL_OPTION :
                    return;
            }
        }
        Frame window = JOptionPane.getFrameForComponent(frame);
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        System.exit(0);
    }
}
