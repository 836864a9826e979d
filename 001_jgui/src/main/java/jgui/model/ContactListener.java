package jgui.model;

import java.util.EventListener;

/**
 * Listener to watch Contact modification.
 *
 */

public interface ContactListener extends EventListener
{
	/**
	 * A Contact is modified.
	 * @param evt occurred event
	 */
	public void contactChanged(ContactEvent evt);
}
