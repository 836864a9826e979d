package jgui.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jgui.actions.AboutAction;
import jgui.actions.AddContactAction;
import jgui.actions.CopyAction;
import jgui.actions.CutAction;
import jgui.actions.ExitAction;
import jgui.actions.HelpContentAction;
import jgui.actions.NewFileAction;
import jgui.actions.OpenAction;
import jgui.actions.OptionsAction;
import jgui.actions.PasteAction;
import jgui.actions.RemoveContactAction;
import jgui.actions.SaveAction;
import jgui.emailer.util.Contact;
import jgui.gui.locale.ContactLocale;
import jgui.model.ContactsModel;

/**
 * @file ContactsFrame.java
 * This class represents the contact main frame.
 **/
public class ContactsFrame extends JFrame
{
    /**
     * Represents the contact collection. A JList instance
     * provides a view to the model (contactsModel).
     * contactsList : The contacts list.
     **/
    private JList contactsList;

    /**
     * Status bar. Provide user with relevant informations
     * about its selection.
     *
     **/
    private JLabel statusBar;

    /**
     * Keeps tracks of the contact.
     * Used to serialize/dump model to files.
     */
    private ContactsModel contactsModel;

    /**
    * ToolBar
    **/
    private JToolBar toolBar;

    /**
    * Menu
    **/
    private JMenuBar menuBar;

    /**
    * Top menu
    **/
    private JMenu fileMenu, editMenu, contactsMenu, helpMenu;

    /**
    * Menu Items for file menu
    **/
    private JMenuItem newFileMenu, openMenu, saveMenu, optionsMenu, exitMenu;

    /**
    * Menu items for contacts menu
    **/
    private JMenuItem newContactMenu, removeContactMenu;

    /**
    * Menu items for edit menu
    **/
    private JMenuItem cutMenu, copyMenu, pasteMenu;

    /**
    * Menu items for help menu
    **/
    private JMenuItem helpContentMenu, aboutMenu;

    /**
    * Actions
    **/
    private Action newFileAction, openAction, saveAction, optionsAction,
    exitAction, newContactAction, removeContactAction;

    /**
    * Actions pour l'édition
    **/
    private Action cutAction, pasteAction, copyAction;

    /**
    * Actions pour l'aide
    **/
    private Action helpContentAction, aboutAction;

    /**
     * Contact panel aims at providing a view to
     * the selected contact. All its fields are shown.
     */
    private ContactPanel contactPane;

    private JTable table;

    public ContactsFrame()
    {
        super("Contacts");

        Container content = getContentPane();

        contactsModel = new ContactsModel();
        // The list and the table share one model, so a change to the model shows in both views.
        contactsList = new JList(contactsModel);
        // Single selection makes getSelectedValue the whole selection.
        contactsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The panel receives the same model as the list and the table.
        contactPane = new ContactPanel(contactsModel, null);

        JSplitPane contactAndListPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,  new JScrollPane(contactsList), contactPane);
        // Extra space is shared equally between the list and the contact panel.
        contactAndListPane.setResizeWeight(0.5);

        try {
            table = new JTable(contactsModel);
            // Class.forName throws a checked exception, so it is rethrown as NoClassDefFoundError,
            // an unchecked Error. The constructor then needs no throws clause, and the frame is
            // never built without the portrait renderer.
            table.setDefaultRenderer(Class.forName("jgui.gui.beans.Portrait"), new PortraitRender());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        catch (ClassNotFoundException e) {
            throw (new NoClassDefFoundError(e.getMessage()));
        }
        
        // The list and contact panel sit above the table, which is scrolled separately.
        JSplitPane horizontallySplittedPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, contactAndListPane, new JScrollPane(table));

        content.add(horizontallySplittedPane, BorderLayout.CENTER);

        statusBar = new JLabel("File :");
        content.add(statusBar, BorderLayout.SOUTH);

        contactsList.setSize(200, 200);
        table.setSize(200, 200);

        pack();
        // Closing the window ends the JVM directly, without going through exitAction.
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        // Actions must exist before addMenus and addToolBar, which read these fields.
        // createActions in turn needs statusBar and contactsList, which are built above.
        createActions();

        addMenus();
        addToolBar();

        // The default file is looked up in the parent of the working directory. Any failure is
        // only printed, and the frame still opens with whatever the model holds.
        try {
            // Open default file.
            contactsModel.open(new File(".." + File.separator + "contacts.data"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * Add the toolbar to the frame
    **/
    private void addToolBar()
    {
        // Tool bar
        toolBar = new JToolBar("Menu", JToolBar.HORIZONTAL);

        toolBar.add(newFileAction);
        toolBar.add(openAction);
        toolBar.add(saveAction);

        // Each separator is a fixed 20 by 20 gap between groups of actions.
        toolBar.addSeparator(new Dimension(20, 20));

        toolBar.add(cutAction);
        toolBar.add(copyAction);
        toolBar.add(pasteAction);

        toolBar.addSeparator(new Dimension(20, 20));

        toolBar.add(newContactAction);
        toolBar.add(removeContactAction);

        toolBar.addSeparator(new Dimension(20, 20));

        toolBar.add(helpContentAction);

        // The toolbar can be dragged out of the frame and docked again.
        toolBar.setFloatable(true);

        // add to frame
        getContentPane().add(toolBar, BorderLayout.NORTH);
    }

    private void createActions()
    {
        newFileAction = new NewFileAction(contactsModel);
        // OpenAction receives statusBar, so statusBar must already be created here.
        openAction = new OpenAction(this, statusBar, contactsModel);
        saveAction = new SaveAction(contactsModel);
        optionsAction = new OptionsAction(this);
        exitAction = new ExitAction(this, contactsModel);

        newContactAction = new AddContactAction(this, contactsModel);
        // RemoveContactAction receives the list, presumably to act on its current selection, so
        // the list must exist first.
        removeContactAction = new RemoveContactAction(contactsList, contactsModel);

        cutAction = new CutAction(this);
        copyAction = new CopyAction(this);
        pasteAction = new PasteAction(this);

        helpContentAction = new HelpContentAction();
        aboutAction = new AboutAction();

        contactsList.addListSelectionListener(
        new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                JList list = (JList)e.getSource();
                // Only the final event of a selection change is handled, not each intermediate
                // event fired while the user drags.
                if (!e.getValueIsAdjusting()) {
                    selectionChanged();
                }
            }
        }
                );
    }

    /**
     * Add a new contact.
     */
    public void addContact()
    {
        // We have to add a new contact. Reselect this new one.
        contactsList.setSelectedIndex(contactsModel.getSize() - 1);
    }

    /**
     * Manage the event "User has new selection."
     */
    protected void selectionChanged()
    {
        Contact contact = (Contact)contactsList.getSelectedValue();

        // The value is null when the selection is cleared. The panel then keeps showing the
        // previous contact.
        if (contact != null) {
            contactPane.setContact(contact);
        }
    }

    /**
    * Add all menus and menus items to the frame.
    */
    private void addMenus()
    {
        // Menubar
        menuBar = new JMenuBar();

        // menu
        saveMenu = new JMenuItem(saveAction);
        openMenu = new JMenuItem(openAction);
        newFileMenu = new JMenuItem(newFileAction);
        optionsMenu = new JMenuItem(optionsAction);
        exitMenu = new JMenuItem(exitAction);
        newContactMenu = new JMenuItem(newContactAction);
        removeContactMenu = new JMenuItem(removeContactAction);
        cutMenu = new JMenuItem(cutAction);
        copyMenu = new JMenuItem(copyAction);
        pasteMenu = new JMenuItem(pasteAction);
        helpContentMenu = new JMenuItem(helpContentAction);
        aboutMenu = new JMenuItem(aboutAction);

        fileMenu = new JMenu("File");
        fileMenu.setMnemonic(KeyEvent.VK_F);
        editMenu = new JMenu("Edit");
        editMenu.setMnemonic(KeyEvent.VK_E);
        contactsMenu = new JMenu("Contacts");
        contactsMenu.setMnemonic(KeyEvent.VK_C);
        helpMenu = new JMenu("Help");
        helpMenu.setMnemonic(KeyEvent.VK_H);

        // Add menu items to menus
        fileMenu.add(newFileMenu);
        fileMenu.add(openMenu);
        fileMenu.add(saveMenu);
        fileMenu.add(optionsMenu);
        fileMenu.add(exitMenu);

        editMenu.add(cutMenu);
        editMenu.add(copyMenu);
        editMenu.add(pasteMenu);

        contactsMenu.add(newContactMenu);
        contactsMenu.add(removeContactMenu);

        helpMenu.add(helpContentMenu);
        helpMenu.add(aboutMenu);

        // add menu to menubar
        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(contactsMenu);
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);
    }

    /**
     * The main method of Contacts.
     * @param argc The standard java arguments.
     */
    static public void main(String argc[])
    {
        // Locale data is loaded before any frame component is constructed.
        ContactLocale.load();
        ContactsFrame cf = new ContactsFrame();
        cf.setVisible(true);
    }
}
