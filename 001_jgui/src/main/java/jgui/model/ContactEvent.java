package jgui.model;

import java.util.EventObject;

import jgui.emailer.util.Contact;

/**
 * <p>ContactEvent is class that an event is posted, it 
 * contains the Contact and its source.
 *
 */

public class ContactEvent extends EventObject
{
	/**
	 * Contact modified.
	 */
	private Contact modifiedContact;
	
	/**
	 * Constructor for a ContactEvent.
	 * This object is immutable.
	 * @param modifiedContact
	 * @param source
	 */
	public ContactEvent(Contact modifiedContact, Object source)
	{
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
		// Kept by reference; listeners see the sender's Contact instance.
		this.modifiedContact = modifiedContact;
	}
	/**
	 * Gets the modifiedContact.
	 * @return Returns a Contact
	 */
	public Contact getContact()
	{
	    return modifiedContact;
	}
}
