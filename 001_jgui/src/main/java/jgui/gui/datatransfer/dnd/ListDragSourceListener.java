package jgui.gui.datatransfer.dnd;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

/**
 * Drag source listener to support drag source
 * from list
 *
 */
public class ListDragSourceListener implements DragSourceListener 
{
    /**
     * Called when the user has modified the drop gesture.
     *
     * @param evt
     */
	public void dropActionChanged(DragSourceDragEvent evt)
	{
		// Every callback except dragDropEnd only logs; nothing here changes the drag or the list.
		System.out.println("dropActionChanged");
	}

    /**
     * Called as the hotspot enters a platform dependent drop site.
     *
     * @param evt
     */
	public void dragEnter(DragSourceDragEvent evt)
	{
		System.out.println("dragEnter");
	}
 
    /**
     * Called as the hotspot moves over a platform dependent drop site.
     *
     * @param evt
     */    
	public void dragOver(DragSourceDragEvent evt)
	{
		System.out.println("dragOver");
	}

    /**
     * Called as the hotspot exits a platform dependent drop site.
     *
     * @param evt
     */    
	public void dragExit(DragSourceEvent evt)
	{
		System.out.println("dragExit");
	}

    /**
     * This method is invoked to signify that the Drag and Drop
     * operation is complete.
     *
     * @param evt
     */
	public void dragDropEnd(DragSourceDropEvent evt)
	{
		System.out.println("dragDropEnd");
		// Only a successful copy is reported. Move or link drops print nothing extra, and the
		// source list is never changed, whatever the drop action.
		if (evt.getDropSuccess() && (evt.getDropAction() == DnDConstants.ACTION_COPY)) 
		{
			System.out.println(" Drop success");
		} 
	}           
}
