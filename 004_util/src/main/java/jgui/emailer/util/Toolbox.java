/*
 * Stores a whole Vector as one Java-serialized object in a file and reads it back, logging each
 * step to standard output, and builds a five-entry sample contact list saved the same way.
 * loadVector expects a file written by saveVector or by another single writeObject of a Vector.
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

public class Toolbox
{
  public static Vector loadVector(File f) 
    throws IOException, 
           ClassNotFoundException, 
           OptionalDataException,
           FileNotFoundException 
  {
    System.out.println("Loading " + f);
    ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
    Vector vec;
    try
    {
      // The cast throws ClassCastException if the file's first object is not a Vector; the finally
      // block still closes the stream.
      vec = (Vector)in.readObject();
    }
    finally
    {
      in.close();
    }
    System.out.println(new StringBuffer("Loaded ").append(vec).append(" from ").append(f).toString());
    return vec;
  }

  public static void saveVector(Vector vec, File f) throws java.io.IOException 
  {
    System.out.println(new StringBuffer("Saving ").append(vec).append(" in ").append(f).toString());
    // Opening the FileOutputStream truncates or creates the file first, so a failing writeObject
    // can leave it empty or partial.
    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
    try
    {
      out.writeObject(vec);
    }
    finally
    {
      out.close();
    }
    System.out.println(new StringBuffer().append(f).append(" saved").toString());
  }

  public static void generateContactDataFile(File f)
  {
    Vector vec = new Vector();
    Contact c=new Contact();
    c.setFirstname("Calvin");
    c.setLastname("");
    c.setEmailAddress("");
    vec.addElement(c);

    c=new Contact();
    c.setFirstname("Tintin");
    c.setLastname("");
    c.setEmailAddress("");
    vec.addElement(c);

    c=new Contact();
    c.setFirstname("Asterix");
    c.setLastname("");
    c.setEmailAddress("");
    vec.addElement(c);

    c = new Contact();
    c.setFirstname("Sam");
    c.setLastname("Pezzo");
    c.setEmailAddress("");
    vec.addElement(c);

    c = new Contact();
    c.setFirstname("Duncan");
    c.setLastname("Idaho");
    c.setEmailAddress("");
    vec.addElement(c);

    // Any failure is only printed, so callers get no sign that the file was not written.
    try
    {
      saveVector(vec, f);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
