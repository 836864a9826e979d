/*
 * Runs ContactsApplet inside a plain JFrame that plays the browser's part, with the same init,
 * start and show steps as its host class, and drives it through its menu bar and toolbar. It
 * checks that a language saved beforehand is read at init, that adding, removing, editing, saving
 * and saving-as reach the model and the files, and that Exit prompts and ends with status 0. Swing
 * work goes through Gui.run, and the stored language and locale are reset after each run.
 */
package jgui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Test;

import jgui.emailer.util.Contact;
import jgui.emailer.util.Toolbox;
import jgui.gui.locale.ContactLocale;

/**
 * The applet, started the way its host starts it: its menus and toolbar reach the same actions as
 * the frame's.
 */
public class ContactsAppletTest
{
    private JFrame host = new JFrame();
    private ContactsApplet applet;
    private Locale locale = Locale.getDefault();

    /**
     * Restoring the default locale and deleting contacts.properties keeps the French choice made
     * here from reaching other tests.
     */
    @After
    public void stop() throws Exception
    {
        Gui.run(new Runnable() { public void run() { host.dispose(); } });
        Locale.setDefault(locale);
        new File("contacts.properties").delete();
    }

    /**
     * Toolbar buttons are found by their tooltip text; an unknown tip fails the test with that
     * text as the message.
     */
    private AbstractButton tool(String tip)
    {
        JToolBar bar = (JToolBar) Gui.find(applet.getContentPane(), JToolBar.class, 0);
        for (int i = 0; i < bar.getComponentCount(); i++)
            if (bar.getComponent(i) instanceof AbstractButton && tip.equals(((AbstractButton) bar.getComponent(i)).getToolTipText()))
                return (AbstractButton) bar.getComponent(i);
        throw new AssertionError(tip);
    }

    @Test
    public void menusAndToolbarReachTheActions() throws Exception
    {
        // the language stored by Options is loaded at init
        ContactLocale.setLocaleToSave(Locale.FRENCH);
        ContactLocale.save();
        ContactLocale.setLocaleToSave(null);
        Gui.run(new Runnable() {
            public void run()
            {
                applet = new ContactsApplet();
                host.getContentPane().add(applet);
                applet.init();
                applet.start();
                host.setSize(500, 400);
                host.setVisible(true);
            }
        });
        // init read back the French stored before the applet existed.
        assertEquals("fr", ContactLocale.getLocaleToSave().getLanguage());
        Locale.setDefault(locale);
        final JList list = (JList) Gui.find(applet.getContentPane(), JList.class, 0);
        Gui.click(Gui.menuItem(applet.getJMenuBar(), "File", "New"));
        Gui.click(tool("Add a Contact"));
        Gui.click(tool("Add a Contact"));
        assertEquals(2, list.getModel().getSize());
        // After File > New and two adds there are two contacts, and the second, the newest, is
        // selected.
        assertEquals(1, list.getSelectedIndex());
        Gui.click(tool("Remove a Contact"));
        assertEquals(1, list.getModel().getSize());
        Gui.click(Gui.menuItem(applet.getJMenuBar(), "Contacts", "New Contact"));
        final JTextField first = (JTextField) Gui.find(applet.getContentPane(), JTextField.class, 0);
        Gui.run(new Runnable() { public void run() { first.setText("Ada"); } });
        Gui.click(Gui.button(applet.getContentPane(), "Apply"));
        File dir = File.createTempFile("applet", "");
        dir.delete();
        dir.mkdir();
        // With no file yet, Save asks for one and gets a.data; Save As then writes b.data, so both
        // files end up with the two contacts.
        Gui.clickAnswering(Gui.menuItem(applet.getJMenuBar(), "File", "Save"), new Object[] { new File(dir, "a.data") });
        Gui.clickAnswering(Gui.menuItem(applet.getJMenuBar(), "File", "Save As..."), new Object[] { new File(dir, "b.data") });
        Vector v = Toolbox.loadVector(new File(dir, "b.data"));
        assertEquals(2, v.size());
        assertEquals("Ada", ((Contact) v.get(1)).getFirstname());
        assertEquals(2, Toolbox.loadVector(new File(dir, "a.data")).size());
        // Exit offers to save, then ends the host
        Gui.click(tool("Add a Contact"));
        Gui.Answerer a = new Gui.Answerer(new Object[] { "No" });
        a.start();
        // Answering No skips the save; the closing event sent to the host hides it, JFrame's
        // default close operation, before System.exit reports status 0.
        assertEquals(0, Gui.clickTrappingExit(Gui.menuItem(applet.getJMenuBar(), "File", "Exit")));
        a.join(10000);
        assertTrue(a.seen[0], a.seen[0].indexOf("save your changes") >= 0);
        assertFalse(host.isShowing());
    }
}
