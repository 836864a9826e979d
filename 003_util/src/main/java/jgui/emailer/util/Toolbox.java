/*
 * Static helpers that save a Vector to a file with Java object serialization and read it back,
 * logging each step to standard output. generateContactDataFile writes a fixed five-contact list
 * through saveVector. The Vector and all its elements must be Serializable, and a load needs the
 * same classes on the class path.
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

public class Toolbox {
	public static Vector loadVector(File file)
	throws FileNotFoundException, OptionalDataException, ClassNotFoundException, IOException {
		System.out.println(new StringBuffer("Loading ").append(file).toString());
		ObjectInputStream input = new ObjectInputStream(new FileInputStream(file));
		Vector vec;
		try {
			vec = (Vector)input.readObject(); 
		}
		finally {
			input.close();
		}
		// Appending the Vector calls its toString, which prints every element.
		System.out.println(new StringBuffer("Loaded ").append(vec).append(" from ").append(file).toString());
		return vec;	
	}
	
	public static void saveVector(Vector vec, File file) throws IOException {
		System.out.println(new StringBuffer("Saving ").append(vec).append(" in ").append(file).toString());
		ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(file));
		try {
			output.writeObject(vec);
		}
		finally {
			output.close();
		}
		 System.out.println(new StringBuffer().append(file).append(" saved").toString());
	}
	
	public static void generateContactDataFile(File file) {
		Vector contacts = new Vector();
		Contact wrk = new Contact();
		
		wrk.setFirstname("Calvin");
		wrk.setLastname("");
		wrk.setEmailAddress("");
		contacts.addElement(wrk);
		
		wrk = new Contact();
		wrk.setFirstname("Tintin");
		wrk.setLastname("");
		wrk.setEmailAddress("");
		contacts.addElement(wrk);
		
		wrk = new Contact();
		wrk.setFirstname("Asterix");
		wrk.setLastname("");
		wrk.setEmailAddress("");
		contacts.addElement(wrk);
		
		wrk = new Contact();
		wrk.setFirstname("Sam");
		wrk.setLastname("Pezzo");
		wrk.setEmailAddress("");
		contacts.addElement(wrk);
		
		wrk = new Contact();
		wrk.setFirstname("Duncan");
		wrk.setLastname("Idaho");
		wrk.setEmailAddress("");				
		contacts.addElement(wrk);
		
		try {
			Toolbox.saveVector(contacts, file);
		}
		catch (Exception exc) {
			exc.printStackTrace();		
		}
	}
}
