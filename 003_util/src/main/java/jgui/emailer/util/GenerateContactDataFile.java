/*
 * Builds a hard-coded list of five Contact objects and writes it through Toolbox.saveVector to
 * data/contacts.data, a path relative to the working directory.
 */
package jgui.emailer.util;

import java.io.File;
import java.util.Vector;

public class GenerateContactDataFile {
	public static void main(String args[]) {
		Vector contacts = new Vector();
		Contact wrk = new Contact();
		
		wrk.setFirstname("Calvin");
		wrk.setLastname("");
		wrk.setEmailAddress("");
		contacts.addElement(wrk);
		
		// Each entry needs a fresh Contact, because reusing wrk would add one object five times,
		// all holding the last values set.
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
			Toolbox.saveVector(contacts, new File("data/contacts.data"));
		}
		catch (Exception exc) {
			exc.printStackTrace();		
		}
	}
}
