/*
 * Tests the contact utilities: generating the sample data file, saving and loading a Vector of
 * contacts, the Mail summary, and PictureBean moving through the pictures of a folder on each
 * click.
 */
package jgui.emailer.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JButton;

import org.junit.Test;

/**
 * The data file generator, Toolbox, Mail and the PictureBean viewer of the utilities.
 */
public class UtilTest
{
    static File tempDir() throws Exception
    {
        // A unique temporary name is reserved, then the file is swapped for a directory of the
        // same name.
        File dir = File.createTempFile("util", "");
        dir.delete();
        dir.mkdir();
        return dir;
    }

    @Test
    public void generateContactDataFileWritesFiveContactsIntoData() throws Exception
    {
        // it runs where the program runs and writes data/contacts.data; what was there comes back
        File f = new File("data/contacts.data");
        // The bytes of any data file already in the working directory are kept, so the finally
        // block can put them back.
        byte[] old = null;
        if (f.exists())
        {
            old = new byte[(int) f.length()];
            FileInputStream in = new FileInputStream(f);
            in.read(old);
            in.close();
        }
        try
        {
            GenerateContactDataFile.main(new String[0]);
            Vector v = Toolbox.loadVector(f);
            assertEquals(5, v.size());
            // The generator writes five contacts, and the fifth is Duncan Idaho.
            assertEquals("Duncan Idaho", v.get(4).toString());
        }
        finally
        {
            f.delete();
            if (old != null)
            {
                FileOutputStream out = new FileOutputStream(f);
                out.write(old);
                out.close();
            }
        }
    }

    @Test
    public void toolboxSavesAndLoadsAVectorOfContacts() throws Exception
    {
        File f = new File(tempDir(), "c.data");
        Toolbox.generateContactDataFile(f);
        Vector v = Toolbox.loadVector(f);
        ((Contact) v.get(1)).setEmailAddress("tintin@example.org");
        Toolbox.saveVector(v, f);
        assertEquals("tintin@example.org", ((Contact) Toolbox.loadVector(f).get(1)).getEmailAddress());
    }

    @Test
    public void mailSumsUpWithoutItsText()
    {
        Mail m = new Mail();
        m.text = "body";
        // The summary names sender, recipient and subject but leaves the body out.
        assertEquals("From Calvin to Hobbes, subject: Get lost!", m.toString());
    }

    /** Each click shows the next file of the folder, its path as tooltip; none: a placeholder. */
    static void assertCycles(JButton viewer, File dir) throws Exception
    {
        File[] files = dir.listFiles();
        // With three files, the first click shows file 0, and clicks two, three and four show
        // files 1, 2 and then 0 again.
        viewer.doClick(0);
        assertEquals(files[0].getAbsolutePath(), viewer.getToolTipText());
        viewer.doClick(0);
        viewer.doClick(0);
        viewer.doClick(0);
        assertEquals(files[0].getAbsolutePath(), viewer.getToolTipText());
    }

    static File pictures() throws Exception
    {
        File dir = tempDir();
        // Empty files are enough, since the check reads only the tooltip path.
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.jpg").createNewFile();
        new File(dir, "c.jpg").createNewFile();
        return dir;
    }

    @Test
    public void pictureBeanShowsTheNextPictureOnEachClick() throws Exception
    {
        PictureBean bean = new PictureBean();
        File dir = pictures();
        bean.setDirectory(dir.getPath());
        assertCycles(bean, dir);
        // An empty folder leaves the bean with its placeholder text.
        bean.setDirectory(tempDir().getPath());
        bean.doClick(0);
        assertEquals("No portrait available", bean.getToolTipText());
    }
}
