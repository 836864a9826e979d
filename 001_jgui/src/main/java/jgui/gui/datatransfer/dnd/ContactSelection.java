package jgui.gui.datatransfer.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import jgui.emailer.util.Contact;

/**
 * This class implements the Transferable interface for contacts.
 *
 * @see     Transferable
 */
public class ContactSelection implements Transferable
{
    /** The contact to transfer */
    private Contact contact;
    
    /** The dataflavors that we support */
    private DataFlavor[] flavors;
    
    /** Our ref data flavor */
    public static final DataFlavor javaReferenceFlavor = new DataFlavor("application/x-java-jvm-local-objectref", "Java Reference");

    /** Our serialized data flavor */
    public static final DataFlavor serializedFlavor = new DataFlavor(Contact.class, "Serialized Java Object");

    /**
     * Constructs an instance of the ContactSelection class with the
     * specified contact.
     * 
     * @param contact  is the contact that is being transferred
     */
    public ContactSelection(Contact contact)
    {
        this.contact = contact;
        // Two flavors only, text first; lookups below match against exactly this array.
        flavors = new DataFlavor[2];
        flavors[0] = DataFlavor.stringFlavor;
        flavors[1] = javaReferenceFlavor;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
    	System.out.println("getTransferDataFlavors");
        return flavors;
    }
    
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
    	System.out.println("isDataFlavorSupported " + flavor);
        for (int i = 0; i < flavors.length; i++) 
        {
          // DataFlavor equality compares MIME type and representation class; a null flavor throws
          // NullPointerException.
          if (flavor.equals(flavors[i])) return true;
        }    
        return false;
    }
    
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
    	System.out.println("getTransferData for " + flavor);
        if (isDataFlavorSupported(flavor)) 
        {
          // Text requests get the string form; the only other supported flavor, the local
          // reference, gets the same Contact instance, not a copy.
          if (flavor.equals(DataFlavor.stringFlavor)) 
          {
            return(contact.toString());
          }
          return(contact);
        }
        else 
          throw new UnsupportedFlavorException(flavor);
      }
}
