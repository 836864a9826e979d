/*
 * Standalone program that builds five sample Contact objects in a Vector. It serializes them
 * through Toolbox.saveVector to data/contacts.data, a path resolved against the working directory.
 */
package jgui.emailer.util;

import java.io.File;
import java.util.Vector;

/**
 * Create a file with some contact entries in it.
 */

public class GenerateContactDataFile {
    public static void main(String[] args) {

        Vector vector = new Vector();
        Contact contact = new Contact();
        contact.setFirstname("Calvin");
        contact.setLastname("");
        contact.setEmailAddress("");
        vector.addElement(contact);
        // A new Contact is created for each entry because the Vector stores references. Reusing
        // one object would add the same contact five times, holding only the last values set.
        contact = new Contact();
        contact.setFirstname("Tintin");
        contact.setLastname("");
        contact.setEmailAddress("");
        vector.addElement(contact);
        contact = new Contact();
        contact.setFirstname("Asterix");
        contact.setLastname("");
        contact.setEmailAddress("");
        vector.addElement(contact);
        contact = new Contact();
        contact.setFirstname("Sam");
        contact.setLastname("Pezzo");
        contact.setEmailAddress("");
        vector.addElement(contact);
        contact = new Contact();
        contact.setFirstname("Duncan");
        contact.setLastname("Idaho");
        contact.setEmailAddress("");
        vector.addElement(contact);

        try {
            // FileOutputStream does not create missing parent directories, so this fails if the
            // data directory is absent.
            Toolbox.saveVector(vector, new File("data/contacts.data"));
        }
        catch (Exception exc) {
            // Failures are only printed. The program still ends normally and leaves no file or a
            // partial one.
            exc.printStackTrace();
        }
    }
}
