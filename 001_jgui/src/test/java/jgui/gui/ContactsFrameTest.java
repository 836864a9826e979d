/*
 * Drives the whole Contacts window, built by ContactFrameSerializationManager.createContactsFrame
 * after ContactLocale.load, through its menus, toolbar, contact panel, list and table. Most tests
 * open a sample file written into a fresh temporary folder, act through Gui helpers on the event
 * thread, then check the model, the text fields, the status bar or the files. Dialogs opened by a
 * click are answered in turn by the objects passed in, strings choosing a button and Files picking
 * a chooser entry. start and stop clear the stored language and window bounds so no test sees
 * another's.
 */
package jgui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableCellRenderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jgui.emailer.util.Contact;
import jgui.emailer.util.Toolbox;
import jgui.gui.beans.Portrait;
import jgui.gui.locale.ContactLocale;
import jgui.serialization.ContactFrameSerializationManager;

/**
 * The Contacts program as main builds it, run in 001_jgui like the program.
 */
public class ContactsFrameTest
{
    private ContactsFrame frame;
    private File dir;

    /**
     * The default locale is kept so stop can undo tests that change it.
     */
    private Locale locale = Locale.getDefault();

    @Before
    public void start() throws Exception
    {
        // Removing the stored language and bounds lets every test start with the default language
        // and the frame's default size.
        new File("contacts.properties").delete();
        new File("contactsframe.ser").delete();
        // The temporary file is swapped for a directory of the same name, giving each test its own
        // folder.
        dir = File.createTempFile("contacts", "");
        dir.delete();
        dir.mkdir();
        Gui.run(new Runnable() {
            public void run()
            {
                // Load runs before the frame exists, with no contacts.properties left from an
                // earlier test.
                ContactLocale.load();
                frame = ContactFrameSerializationManager.createContactsFrame();
                frame.setVisible(true);
            }
        });
    }

    @After
    public void stop() throws Exception
    {
        Gui.run(new Runnable() { public void run() { frame.dispose(); } });
        Locale.setDefault(locale);
        // Metal is put back because the options test switches the look and feel to Nimbus.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        new File("contacts.properties").delete();
        new File("contactsframe.ser").delete();
    }

    private File sample(String name) throws Exception
    {
        File f = new File(dir, name);
        // The generated file holds five contacts: Calvin at 0, Tintin at 1, Sam Pezzo at 3 and
        // Duncan Idaho at 4, as the tests below read them.
        Toolbox.generateContactDataFile(f);
        return f;
    }

    private JTextField field(int n)
    {
        // Field 0 is the first name, 1 the last name and 2 the e-mail address of the contact
        // shown.
        return (JTextField) Gui.find(frame.contactPane, JTextField.class, n);
    }

    private String status()
    {
        // The status bar is the first JLabel placed directly in the content pane; it reads "File
        // :" until a file is opened.
        Component[] c = frame.getContentPane().getComponents();
        for (int i = 0; i < c.length; i++)
            if (c[i] instanceof JLabel)
                return ((JLabel) c[i]).getText();
        return null;
    }

    private void open(File f) throws Exception
    {
        Gui.clickAnswering(Gui.menuItem(frame, "File", "Open..."), new Object[] { f });
    }

    private void select(final int i) throws Exception
    {
        Gui.run(new Runnable() { public void run() { frame.contactsList.setSelectedIndex(i); } });
    }

    private void focus(final JComponent c) throws Exception
    {
        // Focus arrives asynchronously, so the request is repeated every 30 ms for up to about 3 s
        // before the check.
        for (int t = 0; t < 100 && !c.isFocusOwner(); t++)
        {
            Gui.run(new Runnable() { public void run() { c.requestFocus(); } });
            Thread.sleep(30);
        }
        assertTrue(c.isFocusOwner());
    }

    private void type(final JTextField f, final String text) throws Exception
    {
        Gui.run(new Runnable() { public void run() { f.setText(text); } });
    }

    @Test
    public void startShowsListPanelTableMenusToolbarAndStatusBar() throws Exception
    {
        JMenuBar bar = frame.getJMenuBar();
        // Four menus, Edit second; File, Contacts and Help are the others the tests use.
        assertEquals(4, bar.getMenuCount());
        assertEquals("Edit", bar.getMenu(1).getText());
        assertTrue(frame.contactsList.isShowing());
        assertTrue(frame.contactPane.isShowing());
        JTable table = (JTable) Gui.find(frame.getContentPane(), JTable.class, 0);
        // The table draws straight from the frame's ContactsModel rather than from a copy.
        assertSame(frame.contactsModel, table.getModel());
        assertTrue(table.getDefaultRenderer(Portrait.class) instanceof PortraitRender);
        assertEquals(9, ((JToolBar) Gui.find(frame.getContentPane(), JToolBar.class, 0)).getComponentCount() - 3);
        assertEquals("File :", status());
    }

    @Test
    public void newFileEmptiesTheList() throws Exception
    {
        open(sample("a.data"));
        Gui.click(Gui.menuItem(frame, "File", "New"));
        // A freshly opened file is not dirty, so New empties the list without a save prompt.
        assertEquals(0, frame.contactsList.getModel().getSize());
    }

    @Test
    public void openOffersToSaveUnsavedChangesThenLoadsAndShowsThePath() throws Exception
    {
        File f = sample("a.data");
        Gui.click(Gui.menuItem(frame, "Contacts", "New Contact"));
        // The new contact makes the model dirty; No discards it, and the chooser then gets the
        // sample file.
        String[] seen = Gui.clickAnswering(Gui.menuItem(frame, "File", "Open..."), new Object[] { "No", f });
        assertTrue(seen[0], seen[0].indexOf("save your changes") >= 0);
        assertEquals(5, frame.contactsList.getModel().getSize());
        // The first contact has an empty last name, so toString gives "Calvin" followed by the
        // separating space.
        assertEquals("Calvin ", frame.contactsList.getModel().getElementAt(0).toString());
        assertEquals(f.getCanonicalPath(), status());
        assertFalse(frame.contactsModel.isDirty());
    }

    @Test
    public void openIsCancelledFromTheSavePrompt() throws Exception
    {
        Gui.click(Gui.menuItem(frame, "Contacts", "New Contact"));
        Gui.clickAnswering(Gui.menuItem(frame, "File", "Open..."), new Object[] { "Cancel" });
        // Cancel leaves the one unsaved contact and its dirty flag.
        assertEquals(1, frame.contactsModel.getSize());
        assertTrue(frame.contactsModel.isDirty());
    }

    @Test
    public void saveAsksForAFileWhenThereIsNoneThenWritesIt() throws Exception
    {
        // the start's file is missing
        Gui.click(Gui.menuItem(frame, "Contacts", "New Contact"));
        type(field(0), "Alice");
        Gui.click(Gui.button(frame.contactPane, "Apply"));
        File f = new File(dir, "saved.data");
        // With no file yet, Save opens the chooser and writes to the file picked there.
        Gui.clickAnswering(Gui.menuItem(frame, "File", "Save"), new Object[] { f });
        Vector v = Toolbox.loadVector(f);
        assertEquals("Alice", ((Contact) v.get(0)).getFirstname());
        assertFalse(frame.contactsModel.isDirty());
    }

    @Test(timeout = 120000)
    public void aSaveCancelledOrFailedKeepsTheChangesAndAFailureIsShown() throws Exception
    {
        Gui.click(Gui.menuItem(frame, "Contacts", "New Contact"));
        // Yes, then the chooser cancelled: nothing is opened, emptied or ended
        Gui.clickAnswering(Gui.menuItem(frame, "File", "Open..."), new Object[] { "Yes", "Cancel" });
        // New answered Yes and then Cancel keeps the contact just as Open did, and its first
        // dialog is the save prompt.
        String[] seen = Gui.clickAnswering(Gui.menuItem(frame, "File", "New"), new Object[] { "Yes", "Cancel" });
        assertTrue(seen[0], seen[0].indexOf("save your changes") >= 0);
        Gui.Answerer a = new Gui.Answerer(new Object[] { "Yes", "Cancel" });
        a.start();
        // Exit with Yes and a cancelled chooser returns before System.exit because the model is
        // still dirty, so no exit status is trapped and the test expects -1.
        assertEquals(-1, Gui.clickTrappingExit(Gui.menuItem(frame, "File", "Exit")));
        a.join(10000);
        assertEquals(1, frame.contactsModel.getSize());
        // A file in a folder that does not exist makes the write fail.
        frame.contactsModel.setFile(new File(dir, "missing" + File.separator + "a.data"));
        seen = Gui.clickAnswering(Gui.menuItem(frame, "File", "Save"), new Object[] { "OK" });
        assertTrue(seen[0], seen[0].indexOf("could not be saved") >= 0);
        seen = Gui.clickAnswering(Gui.menuItem(frame, "File", "Open..."), new Object[] { "Yes", "OK" });
        // Open with Yes shows the failure as its second dialog and then stops, keeping the contact
        // and the dirty flag.
        assertTrue(seen[1], seen[1].indexOf("could not be saved") >= 0);
        assertEquals(1, frame.contactsModel.getSize());
        assertTrue(frame.contactsModel.isDirty());
        // No lets them go
        Gui.clickAnswering(Gui.menuItem(frame, "File", "New"), new Object[] { "No" });
        // No drops the changes, so New empties the model.
        assertEquals(0, frame.contactsModel.getSize());
    }

    @Test
    public void saveWithTheChooserCancelledWritesNothing() throws Exception
    {
        Gui.click(Gui.menuItem(frame, "File", "New"));
        Gui.click(Gui.menuItem(frame, "Contacts", "New Contact"));
        Gui.clickAnswering(Gui.menuItem(frame, "File", "Save"), new Object[] { "Cancel" });
        assertNull(frame.contactsModel.getFile());
        assertTrue(frame.contactsModel.isDirty());
    }

    @Test
    public void optionsAppliesEachTab() throws Exception
    {
        // With the US default, the language box starts on English and French shows as "French".
        Locale.setDefault(Locale.US);
        ContactLocale.setLocaleToSave(null);
        final Object[] kept = new Object[4];
        Gui.clickAnswering(Gui.menuItem(frame, "File", "Options"), new Object[] { new Gui.Step() {
            public void answer(JDialog d)
            {
                // The language box is the second combo box and the look-and-feel box the first;
                // the two text fields get a font description and an address.
                kept[2] = ((JComboBox) Gui.find(d, JComboBox.class, 1)).getSelectedItem();
                ((JComboBox) Gui.find(d, JComboBox.class, 0)).setSelectedItem("Nimbus");
                ((JComboBox) Gui.find(d, JComboBox.class, 1)).setSelectedItem(Locale.FRENCH.getDisplayName());
                ((JTextField) Gui.find(d, JTextField.class, 0)).setText("Serif 12");
                ((JTextField) Gui.find(d, JTextField.class, 1)).setText("me@example.org");
                Gui.button(d, "OK").doClick(0);
            }
        } });
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        // Reopening Options and cancelling reads back what OK stored in each tab.
        Gui.clickAnswering(Gui.menuItem(frame, "File", "Options"), new Object[] { new Gui.Step() {
            public void answer(JDialog d)
            {
                kept[0] = ((JTextField) Gui.find(d, JTextField.class, 0)).getText();
                kept[1] = ((JTextField) Gui.find(d, JTextField.class, 1)).getText();
                kept[3] = ((JComboBox) Gui.find(d, JComboBox.class, 1)).getSelectedItem();
                Gui.button(d, "Cancel").doClick(0);
            }
        } });
        assertEquals("Serif 12", kept[0]);
        assertEquals("me@example.org", kept[1]);
        assertEquals("English", kept[2]);
        assertEquals("French", kept[3]);
        // the next start reads the language
        ContactLocale.load();
        // A fresh load reads the saved French, and the bundle then gives the French label.
        assertEquals("fr", ContactLocale.getLocaleToSave().getLanguage());
        assertEquals("Langue :", ContactLocale.getBundle().getString("langLabel"));
    }

    @Test
    public void exitOffersToSaveThenEndsTheProgram() throws Exception
    {
        File f = sample("a.data");
        open(f);
        select(1);
        type(field(0), "Tim");
        Gui.click(Gui.button(frame.contactPane, "Apply"));
        // The answerer starts first on its own thread, so it can answer the prompt that Exit opens
        // while the click is under way.
        Gui.Answerer a = new Gui.Answerer(new Object[] { "Yes" });
        a.start();
        assertEquals(0, Gui.clickTrappingExit(Gui.menuItem(frame, "File", "Exit")));
        a.join(10000);
        // Yes saved the applied edit into the opened file before the program ended.
        assertEquals("Tim", ((Contact) Toolbox.loadVector(f).get(1)).getFirstname());
    }

    @Test
    public void newContactIsAddedAndSelected() throws Exception
    {
        open(sample("a.data"));
        Gui.click(Gui.menuItem(frame, "Contacts", "New Contact"));
        assertEquals(6, frame.contactsModel.getSize());
        // The new contact goes to the end, index 5 after five loaded ones, and is shown selected
        // with empty fields.
        assertEquals(5, frame.contactsList.getSelectedIndex());
        assertEquals("", field(0).getText());
    }

    @Test
    public void removeContactRemovesTheSelectedOne() throws Exception
    {
        open(sample("a.data"));
        select(2);
        Gui.click(Gui.menuItem(frame, "Contacts", "Remove Contact"));
        assertEquals(4, frame.contactsModel.getSize());
        // Removing index 2 moves Sam Pezzo up from 3 to 2, and the removal marks the model dirty.
        assertEquals("Sam Pezzo", frame.contactsModel.getElementAt(2).toString());
        assertTrue(frame.contactsModel.isDirty());
    }

    @Test
    public void panelAppliesResetsAsksBeforeSwitchingAndShowsPortraits() throws Exception
    {
        open(sample("a.data"));
        select(0);
        type(field(0), "Hobbes");
        // Reset brings back the stored first name and drops the typed one.
        Gui.click(Gui.button(frame.contactPane, "Reset"));
        assertEquals("Calvin", field(0).getText());
        type(field(1), "Watterson");
        Gui.click(Gui.button(frame.contactPane, "Apply"));
        assertEquals("Calvin Watterson", frame.contactsList.getModel().getElementAt(0).toString());
        type(field(2), "calvin@example.org");
        // Switching rows with an unapplied e-mail prompts, naming the contact; Yes applies the
        // edit before row 1 shows.
        Gui.Answerer a = new Gui.Answerer(new Object[] { "Yes" });
        a.start();
        select(1);
        a.join(10000);
        assertTrue(a.seen[0], a.seen[0].indexOf("(Calvin Watterson)") >= 0);
        assertEquals("calvin@example.org", ((Contact) frame.contactsModel.getElementAt(0)).getEmailAddress());
        assertEquals("Tintin", field(0).getText());
        final Portrait p = (Portrait) Gui.find(frame.contactPane, Portrait.class, 0);
        String before = p.getToolTipText();
        assertTrue(before, before.indexOf("pictures") >= 0);
        Gui.run(new Runnable() {
            // A click on the portrait moves it to another picture of the pictures folder.
            public void run() { p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)); }
        });
        assertTrue(p.getToolTipText().indexOf("pictures") >= 0);
        assertFalse(before.equals(p.getToolTipText()));
    }

    @Test
    public void aClickOnARowShowsItsContact() throws Exception
    {
        open(sample("a.data"));
        final Rectangle r = frame.contactsList.getCellBounds(3, 3);
        Gui.run(new Runnable() {
            public void run()
            {
                // A click 2 px inside the cell of row 3 selects it and fills the panel.
                frame.contactsList.dispatchEvent(new MouseEvent(frame.contactsList, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
            }
        });
        assertEquals("Pezzo", field(1).getText());
    }

    @Test
    public void doubleClickOpensAModalDialogWhoseApplyUpdatesTheList() throws Exception
    {
        open(sample("a.data"));
        final Rectangle r = frame.contactsList.getCellBounds(4, 4);
        // The edit dialog is modal and would block the event thread, so its answer step runs on
        // another thread started beforehand.
        Gui.Answerer a = new Gui.Answerer(new Object[] { new Gui.Step() {
            public void answer(JDialog d)
            {
                assertTrue(d.isModal());
                ((JTextField) Gui.find(d, JTextField.class, 0)).setText("Paul");
                Gui.button(d, "Apply").doClick(0);
                d.dispose();
            }
        } });
        a.start();
        Gui.run(new Runnable() {
            public void run()
            {
                // A click count of 2 makes this a double click.
                frame.contactsList.dispatchEvent(new MouseEvent(frame.contactsList, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false));
            }
        });
        a.join(10000);
        // Assertions inside the step run on the answerer thread, so a failure there is collected
        // and checked here.
        assertNull(a.failure);
        assertEquals("Edit Contact: ", a.seen[0].substring(0, 14));
        // Applying "Paul" in the dialog renames row 4 from Duncan Idaho to Paul Idaho, in the list
        // and in the panel.
        assertEquals("Paul Idaho", frame.contactsList.getModel().getElementAt(4).toString());
        assertEquals("Paul", field(0).getText());
        assertTrue(frame.contactsModel.isDirty());
    }

    @Test
    public void editMenuCutsCopiesAndPastesTextAndContacts() throws Exception
    {
        open(sample("a.data"));
        select(0);
        final JTextField first = field(0), last = field(1);
        focus(first);
        Gui.run(new Runnable() { public void run() { first.selectAll(); } });
        // The item is clicked with its menu open, so the text field stays the permanent focus
        // owner that CutCopyPasteHelper acts on.
        Gui.clickInOpenMenu(Gui.menuItem(frame, "Edit", "Cut"));
        assertEquals("", first.getText());
        focus(last);
        Gui.clickInOpenMenu(Gui.menuItem(frame, "Edit", "Paste"));
        assertEquals("Calvin", last.getText());
        // on the focused list, copy and paste carry a whole contact
        Gui.Answerer a = new Gui.Answerer(new Object[] { "No" });
        a.start();
        select(3);
        a.join(10000);
        focus(frame.contactsList);
        Gui.clickInOpenMenu(Gui.menuItem(frame, "Edit", "Copy"));
        // Copy on the list puts the contact's text, Sam Pezzo, on the system clipboard.
        assertEquals("Sam Pezzo", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        focus(frame.contactsList);
        Gui.clickInOpenMenu(Gui.menuItem(frame, "Edit", "Paste"));
        assertEquals(6, frame.contactsModel.getSize());
        assertEquals("Sam Pezzo", frame.contactsModel.getElementAt(5).toString());
        // Paste appends a separate contact with the same name, not the same object again.
        assertNotSame(frame.contactsModel.getElementAt(3), frame.contactsModel.getElementAt(5));
    }

    @Test
    public void aContactDraggedOutOfTheListDropsItsText() throws Exception
    {
        open(sample("a.data"));
        final Point[] at = new Point[2];
        Gui.run(new Runnable() {
            public void run()
            {
                // Screen points are taken on the event thread: just inside row 4 of the list, and
                // 10 px into the e-mail field.
                Rectangle r = frame.contactsList.getCellBounds(4, 4);
                at[0] = frame.contactsList.getLocationOnScreen();
                at[0].translate(r.x + 5, r.y + r.height / 2);
                at[1] = field(2).getLocationOnScreen();
                at[1].translate(10, field(2).getHeight() / 2);
            }
        });
        // Robot moves the real mouse, so this test needs a display and an unobstructed window.
        Robot robot = new Robot();
        robot.setAutoDelay(40);
        robot.mouseMove(at[0].x, at[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // The pointer travels in ten even steps from the row to the field while the button is
        // held.
        for (int i = 1; i <= 10; i++)
            robot.mouseMove(at[0].x + (at[1].x - at[0].x) * i / 10, at[0].y + (at[1].y - at[0].y) * i / 10);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // The drop lands asynchronously, so the text is polled every 100 ms for up to 4 s.
        for (int t = 0; t < 40 && !"Duncan Idaho".equals(field(2).getText()); t++)
            Thread.sleep(100);
        assertEquals("Duncan Idaho", field(2).getText());
    }

    @Test
    public void helpContentAndAboutEachShowADialog() throws Exception
    {
        String[] seen = Gui.clickAnswering(Gui.menuItem(frame, "Help", "Help content"), new Object[] { "OK" });
        assertTrue(seen[0], seen[0].startsWith("Help content: "));
        seen = Gui.clickAnswering(Gui.menuItem(frame, "Help", "About..."), new Object[] { "OK" });
        assertTrue(seen[0], seen[0].startsWith("About: Contacts\n"));
    }

    @Test
    public void editingATableCellChangesTheContact() throws Exception
    {
        open(sample("a.data"));
        select(1);
        final JTable table = (JTable) Gui.find(frame.getContentPane(), JTable.class, 0);
        Gui.run(new Runnable() {
            public void run()
            {
                // Row 1, column 2 is Tintin's e-mail cell; stopping the editor writes the value to
                // the model, which the panel then shows.
                table.editCellAt(1, 2);
                ((JTextField) table.getEditorComponent()).setText("tintin@example.org");
                table.getCellEditor().stopCellEditing();
            }
        });
        assertEquals("tintin@example.org", ((Contact) frame.contactsModel.getElementAt(1)).getEmailAddress());
        assertEquals("tintin@example.org", field(2).getText());
        assertTrue(frame.contactsModel.isDirty());
    }

    @Test
    public void thePortraitColumnPassesOverAFileThatIsNoImage() throws Exception
    {
        // The non-image file goes into the pictures folder beside the working directory.
        File other = new File(".." + File.separator + "pictures", "notes.txt");
        other.createNewFile();
        try
        {
            // the renderer lists the folder when its class loads
            ClassLoader fresh = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, null);
            // The null parent makes the loader define PortraitRender anew from target/classes, so
            // its loading runs again with notes.txt in the folder.
            TableCellRenderer r = (TableCellRenderer) fresh.loadClass(PortraitRender.class.getName()).newInstance();
            JTable table = new JTable(4, 1);
            // The test passes when rendering four rows raises no exception.
            for (int row = 0; row < 4; row++)
                r.getTableCellRendererComponent(table, null, false, false, row, 0);
        }
        finally
        {
            // The stray file is removed even when rendering fails.
            other.delete();
        }
    }

    @Test
    public void theWindowIsRememberedBetweenRuns() throws Exception
    {
        final Rectangle bounds = new Rectangle(30, 40, 500, 450);
        final ContactsFrame[] next = new ContactsFrame[1];
        Gui.run(new Runnable() {
            public void run()
            {
                // off the screen, the bounds are the frame's own, with no window system moving it
                frame.dispose();
                // The closing event then only disposes the frame.
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setBounds(bounds);
                // The closing event makes the frame's listeners write its bounds, which the next
                // createContactsFrame reads back.
                frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        });
        Gui.run(new Runnable() {
            public void run() { next[0] = ContactFrameSerializationManager.createContactsFrame(); }
        });
        assertEquals(bounds, next[0].getBounds());
        Gui.run(new Runnable() { public void run() { next[0].dispose(); } });
    }
}
