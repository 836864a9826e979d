/*
 * Tests the Portrait bean's reaction to clicks and directories, the properties and icons that
 * Introspector finds through its bean info, and how PathEditor accepts and rejects text. The
 * editor test resolves ../pictures, pom.xml and src against the working directory.
 */
package jgui.gui.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.File;

import org.junit.Test;

/**
 * The Portrait bean, its bean info and its path editor.
 */
public class BeansTest
{
    @Test
    public void portraitShowsTheNextPictureOnEachClick() throws Exception
    {
        // Deleting the temp file and making a folder under its name gives a fresh, empty
        // directory.
        File dir = File.createTempFile("portraits", "");
        dir.delete();
        dir.mkdir();
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.jpg").createNewFile();
        Portrait p = new Portrait();
        assertNull(p.getPath());
        p.setDirectory(dir.getPath());
        // The expected tooltip is taken from listFiles()[0] rather than a fixed name, since
        // listFiles gives no set order.
        p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertEquals(dir.listFiles()[0].getAbsolutePath(), p.getToolTipText());
        // A path to a file rather than a folder, after which changing the image gives the fallback
        // text.
        p.setDirectory(new File(dir, "a.jpg").getPath());
        p.changeImage();
        assertEquals("No portrait available", p.getToolTipText());
    }

    @Test
    public void portraitBeanInfoGivesThePathEditorAndIcons() throws Exception
    {
        BeanInfo info = Introspector.getBeanInfo(Portrait.class);
        PropertyDescriptor[] props = info.getPropertyDescriptors();
        // Exactly two properties are exposed: path, written through setDirectory and edited with
        // PathEditor, and imageIcon.
        assertEquals(2, props.length);
        for (int i = 0; i < props.length; i++)
            if (props[i].getName().equals("path"))
            {
                assertEquals(PathEditor.class, props[i].getPropertyEditorClass());
                assertEquals("setDirectory", props[i].getWriteMethod().getName());
            }
            else
                assertEquals("imageIcon", props[i].getName());
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
        assertNotNull(info.getIcon(BeanInfo.ICON_MONO_32x32));
    }

    @Test
    public void pathEditorTakesOnlyAnExistingFolder() throws Exception
    {
        // Made by reflection, as a builder tool makes it.
        PropertyEditor editor = (PropertyEditor) PathEditor.class.newInstance();
        editor.setAsText("../pictures");
        assertEquals(new File("../pictures").getAbsolutePath(), editor.getAsText());
        assertEquals(new File("../pictures").getAbsolutePath(), editor.getValue());
        try
        {
            editor.setAsText("pom.xml");
            fail();
        }
        catch (IllegalArgumentException e)
        {
            // Rejected text leaves the earlier value in place.
            assertEquals(new File("../pictures").getAbsolutePath(), editor.getAsText());
        }
        // a builder tool hands the current value in
        editor.setValue(new File("src").getAbsolutePath());
        assertEquals(new File("src").getAbsolutePath(), editor.getAsText());
    }
}
