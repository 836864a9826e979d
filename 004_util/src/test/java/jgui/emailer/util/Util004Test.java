/*
 * Round-trips five generated contacts through Toolbox, checks that a changed last name survives
 * saving and reloading, and checks Mail's default text.
 */
package jgui.emailer.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Vector;

import org.junit.Test;

/**
 * This module's own copies of Toolbox and Mail.
 */
public class Util004Test
{
    @Test
    public void toolboxSavesAndLoadsAVectorOfContacts() throws Exception
    {
        File f = File.createTempFile("contacts", ".data");
        Toolbox.generateContactDataFile(f);
        Vector v = Toolbox.loadVector(f);
        assertEquals(5, v.size());
        ((Contact) v.get(0)).setLastname("Hobbes");
        Toolbox.saveVector(v, f);
        // toString joins the first and last name with a space.
        assertEquals("Calvin Hobbes", Toolbox.loadVector(f).get(0).toString());
        assertEquals("From Calvin to Hobbes, subject: Get lost!", new Mail().toString());
    }
}
