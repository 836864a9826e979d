/*
 * Stores a Vector of contacts in a file using Java object serialization and reads it back, logging
 * each step to standard output. loadVector expects a file whose first object is a Vector, such as
 * one written by saveVector. generateContactDataFile writes the same five sample contacts as the
 * standalone generator, but to a file chosen by the caller.
 */
package jgui.emailer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.Vector;

/**
 * Swiss knife containing various utility methods.
 * Static methods only.
 */

public class Toolbox {

    /**
     * Load a vector of Contacts from a file.
     */

    public static Vector loadVector(File file) throws FileNotFoundException,
        OptionalDataException, ClassNotFoundException, IOException {

        System.out.println("Loading " + file);
        ObjectInputStream input = new ObjectInputStream(new FileInputStream(
        file));
        Vector vec;
        try {
            // The cast throws ClassCastException if the first object is not a Vector. The element
            // types are never checked.
            vec = (Vector) input.readObject();
        }
        finally {
            // Closing the ObjectInputStream also closes the wrapped FileInputStream. Because it is
            // in finally, this happens even when readObject throws.
            input.close();
        }
        // Concatenating vec calls toString on every element, so a large vector produces a long log
        // line.
        System.out.println("Loaded " + vec + " from " + file);

        return vec;
    }

    /**
     * Save a vector of Contacts into a file.
     */

    public static void saveVector(Vector vec, File file) throws IOException {

        System.out.println("Saving " + vec + " in " + file);
        // Constructing the FileOutputStream truncates an existing file at once. If writeObject
        // then fails, the old contents are already gone.
        ObjectOutputStream output = new ObjectOutputStream(
        new FileOutputStream(file));
        try {
            // Every element must be Serializable, or writeObject throws NotSerializableException.
            output.writeObject(vec);
        }
        finally {
            output.close();
        }
        System.out.println(file + " saved");
    }

    public static void generateContactDataFile(File file) {
        Vector vector = new Vector();
        Contact contact = new Contact();
        contact.setFirstname("Calvin");
        contact.setLastname("");
        contact.setEmailAddress("");
        vector.addElement(contact);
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
            saveVector(vector, file);
        }
        catch (Exception exc) {
            // The exception is swallowed after printing, so callers get no sign that the save
            // failed.
            exc.printStackTrace();
        }
    }

}
