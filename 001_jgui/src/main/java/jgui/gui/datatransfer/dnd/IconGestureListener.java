package jgui.gui.datatransfer.dnd;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;

import javax.swing.JList;

import jgui.emailer.util.Contact;
import jgui.gui.datatransfer.ContactSelection;

/**
 * Activate a drag operation when a contact is dragged on a JList
 *
 */
public class IconGestureListener implements DragGestureListener 
{
    /**
     * When a drag gesture is recognized the source
     * and copy drop is enabled. 
     * 
     * @param evt drag gesture event
     */
    public void dragGestureRecognized(DragGestureEvent evt)
    {
    	// Get the recognizer of the drag source
    	DragGestureRecognizer dgr = evt.getSourceAsDragGestureRecognizer();

    	// ignore drag actions the source does not support
    	if ((evt.getDragAction() & dgr.getSourceActions()) == 0)
    	{
    		return;
    	}
    	// The cast requires the recognizer to be attached to a JList; any other component throws
    	// ClassCastException.
    	JList list = (JList)dgr.getComponent();

        // Start the drag operation for a supported flavor
        System.out.println("dragGestureRecognized");
        // Only the single selected value is dragged, and the list must hold Contact objects. With
        // nothing selected no drag starts.
        Contact contact = (Contact) list.getSelectedValue();
        if (contact != null)
        {
          // This uses the ContactSelection from the parent datatransfer package, not the
          // same-named class in this package.
          evt.startDrag(DragSource.DefaultCopyDrop,
                        new ContactSelection(contact),
                        new ListDragSourceListener());
        }
    }
}
