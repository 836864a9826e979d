/*
 * Checks this module's contact data generator, Toolbox saving and loading Vectors of contacts,
 * Mail's default text, and PictureBean cycling through pictures on clicks. Files go into fresh
 * temporary directories, except the generator's output, which goes to data/contacts.data under the
 * working directory and is deleted afterwards.
 */
package jgui.emailer.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Vector;

import org.junit.Test;

/**
 * This module's own copies of the generator, Toolbox, Mail and PictureBean.
 */
public class Util003Test
{
    /**
     * createTempFile reserves a unique name; deleting that file and making a directory under the
     * same name gives a new, empty directory.
     */
    static File tempDir() throws Exception
    {
        File dir = File.createTempFile("util", "");
        dir.delete();
        dir.mkdir();
        return dir;
    }

    @Test
    public void generateContactDataFileWritesFiveContactsIntoData() throws Exception
    {
        // The generator writes into data relative to the working directory, so that directory must
        // exist first, and finally removes both the file and the directory.
        File data = new File("data");
        data.mkdir();
        try
        {
            GenerateContactDataFile.main(new String[0]);
            Vector v = Toolbox.loadVector(new File(data, "contacts.data"));
            assertEquals(5, v.size());
            assertEquals("Sam Pezzo", v.get(3).toString());
        }
        finally
        {
            new File(data, "contacts.data").delete();
            data.delete();
        }
    }

    @Test
    public void toolboxSavesAndLoadsAVectorOfContacts() throws Exception
    {
        File f = new File(tempDir(), "c.data");
        Toolbox.generateContactDataFile(f);
        Vector v = Toolbox.loadVector(f);
        // Once the first contact is removed, the old second one comes first, and its toString is
        // "Tintin " with a trailing space.
        v.remove(0);
        Toolbox.saveVector(v, f);
        assertEquals("Tintin ", Toolbox.loadVector(f).get(0).toString());
        assertEquals("From Calvin to Hobbes, subject: Get lost!", new Mail().toString());
    }

    @Test
    public void pictureBeanShowsTheNextPictureOnEachClick() throws Exception
    {
        File dir = tempDir();
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.jpg").createNewFile();
        PictureBean bean = new PictureBean();
        bean.setDirectory(dir.getPath());
        // Each click shows the next file in listFiles order, and the tooltip holds its absolute
        // path.
        bean.doClick(0);
        assertEquals(dir.listFiles()[0].getAbsolutePath(), bean.getToolTipText());
        bean.doClick(0);
        assertEquals(dir.listFiles()[1].getAbsolutePath(), bean.getToolTipText());
        // A directory that does not exist gives the "No portrait available" tooltip.
        bean.setDirectory(new File(dir, "none").getPath());
        bean.doClick(0);
        assertEquals("No portrait available", bean.getToolTipText());
    }
}
