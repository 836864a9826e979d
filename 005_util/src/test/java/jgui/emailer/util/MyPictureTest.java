/*
 * Checks that MyPicture steps through the pictures of a directory on each click, and that its bean
 * info exposes its two properties. Each run uses a fresh temporary directory holding three empty
 * .jpg files.
 */
package jgui.emailer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;

import org.junit.Test;

public class MyPictureTest
{
    @Test
    public void eachClickShowsTheNextPicture() throws Exception
    {
        File dir = File.createTempFile("pictures", "");
        dir.delete();
        dir.mkdir();
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.jpg").createNewFile();
        new File(dir, "c.jpg").createNewFile();
        MyPicture picture = new MyPicture();
        picture.setDirectory(dir.getPath());
        // The files are listed once, so the expected paths follow the same order the bean uses;
        // three clicks reach files[2].
        File[] files = dir.listFiles();
        picture.doClick(0);
        assertEquals(files[0].getAbsolutePath(), picture.getToolTipText());
        picture.doClick(0);
        picture.doClick(0);
        assertEquals(files[2].getAbsolutePath(), picture.getToolTipText());
        // Pointing the directory at a file rather than a directory gives the "No portrait
        // available" tooltip.
        picture.setDirectory(files[0].getPath());
        picture.doClick(0);
        assertEquals("No portrait available", picture.getToolTipText());
    }

    @Test
    public void beanInfoGivesDirectoryAndImageIconWithGettersAndSetters() throws Exception
    {
        // Introspection is expected to give only directory and imageIcon, in that order, each with
        // a getter and a setter.
        BeanInfo info = Introspector.getBeanInfo(MyPicture.class);
        PropertyDescriptor[] props = info.getPropertyDescriptors();
        assertEquals(2, props.length);
        for (int i = 0; i < props.length; i++)
        {
            assertNotNull(props[i].getReadMethod());
            assertNotNull(props[i].getWriteMethod());
        }
        assertEquals("directory imageIcon", props[0].getName() + " " + props[1].getName());
    }
}
