package jgui.gui.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import jgui.emailer.util.Contact;

/**
 * This class implements the Transferable interface for simple data.
 *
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
     * Constructs an instance of the <code>ContactSelection</code> class 
     * with enable transfer data flavors.
     * 
     * @param contact  the contact that is being transferred
     */
    public ContactSelection(Contact contact)
    {
        this.contact = contact;
        // Array order is the preference order reported to drop targets, so plain text is offered
        // before the local object reference.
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
          // A null flavor throws NullPointerException here instead of returning false.
          if (flavor.equals(flavors[i])) return true;
        }    
        return false;
    }
    
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
    	System.out.println("getTransferData for " + flavor);
        if (isDataFlavorSupported(flavor)) 
        {
          // Any supported flavor other than text returns the Contact instance itself, so a
          // local-reference drop shares this object rather than receiving a copy.
          if (flavor.equals(DataFlavor.stringFlavor)) 
          {
            // The text form is whatever Contact.toString produces.
            return(contact.toString());
          }
          return(contact);
        }
        else 
          throw new UnsupportedFlavorException(flavor);
      }
}
