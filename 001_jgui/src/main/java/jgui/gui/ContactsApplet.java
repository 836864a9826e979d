/*
 * Builds a contacts editor applet with a single-selection list on the left and a detail panel on
 * the right, both backed by one shared ContactsModel and framed by menus, a toolbar and a status
 * line. The init method first creates the model and views, then the actions, then the menus and
 * toolbar that wrap those actions, and last loads a data file into the model. Selecting an entry
 * in the list passes that Contact to the detail panel through selectionChanged.
 */
package jgui.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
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
import jgui.actions.SaveAsAction;
import jgui.emailer.util.Contact;
import jgui.gui.locale.ContactLocale;
import jgui.model.ContactsModel;

public class ContactsApplet extends JApplet
{
    private JButton openButton, saveButton, exitButton;
    /**
     * Shows the ContactsModel entries, which selectionChanged casts to Contact.
     */
    private JList contactsList;
    private JLabel statusBar;
    /**
     * One instance is shared by the list, the detail panel and every action except cut, copy,
     * paste, help and about.
     */
    private ContactsModel contactsModel;

    private JToolBar toolBar;

    private JMenuBar menuBar;
    private JMenu fileMenu, editMenu, contactsMenu, helpMenu;
    private JMenuItem newFileMenu, openMenu, saveMenu, saveAsMenu, optionsMenu, exitMenu;
    private JMenuItem newContactMenu, removeContactMenu;
    private JMenuItem cutMenu, copyMenu, pasteMenu;
    private JMenuItem helpContentMenu, aboutMenu;

    /**
     * Each action is built once in createActions and reused by its menu item and, for some
     * actions, a toolbar button.
     */
    private Action newFileAction, openAction, saveAction, saveAsAction, optionsAction, exitAction;
    private Action newContactAction, removeContactAction;
    private Action cutAction, pasteAction, copyAction;
    private Action helpContentAction, aboutAction;

    private ContactPanel contactPane;

    public void init()
    {
        ContactLocale.load();
        Container c = this.getContentPane();

        contactsModel = new ContactsModel();

        // The model goes straight to JList, so changes the model reports show up in the list
        // without extra wiring.
        contactsList = new JList(contactsModel);
        contactsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        contactPane = new ContactPanel(contactsModel, null);

        JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(contactsList), contactPane);
        // A weight of 0.5 gives the list and the panel equal shares of any extra width when the
        // applet is resized.
        jsp.setResizeWeight(0.5);
        c.add(jsp, BorderLayout.CENTER);

        statusBar = new JLabel("File :");
        c.add(statusBar, BorderLayout.SOUTH);

        // This call must come after contactsList and statusBar exist, because the action
        // constructors receive them. It must also come before addMenus and addToolBar, which wrap
        // the actions assigned here.
        createActions();
        addMenus();
        addToolBar();

        // A failed load is only printed, so the applet starts with an empty model and no file, and
        // the first Save asks for one.
        try
        {
            contactsModel.open(new File("c:\\temp\\jgui-labs\\contacts.data"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void addToolBar()
    {
        // It is made floatable below, so the user can drag it out of the NORTH slot.
        toolBar = new JToolBar("Menu", JToolBar.HORIZONTAL);

        toolBar.add(ToolbarButtonFactory.createButton(newFileAction));
        toolBar.add(ToolbarButtonFactory.createButton(openAction));
        toolBar.add(ToolbarButtonFactory.createButton(saveAction));
        // The 20 by 20 pixel separators split the toolbar into file, edit, contact and help
        // groups. Save as, options, exit and about appear only in the menus.
        toolBar.addSeparator(new Dimension(20, 20));

        toolBar.add(ToolbarButtonFactory.createButton(cutAction));
        toolBar.add(ToolbarButtonFactory.createButton(copyAction));
        toolBar.add(ToolbarButtonFactory.createButton(pasteAction));
        toolBar.addSeparator(new Dimension(20, 20));
        
        toolBar.add(ToolbarButtonFactory.createButton(newContactAction));
        toolBar.add(ToolbarButtonFactory.createButton(removeContactAction));
        toolBar.addSeparator(new Dimension(20, 20));

        toolBar.add(ToolbarButtonFactory.createButton(helpContentAction));

        toolBar.setFloatable(true);
        getContentPane().add(toolBar, BorderLayout.NORTH);
    }

    private void createActions()
    {
        newFileAction = new NewFileAction(contactsModel);
        openAction = new OpenAction(this, statusBar, contactsModel);
        saveAction = new SaveAction(this, contactsModel);
        saveAsAction = new SaveAsAction(this, contactsModel);
        optionsAction = new OptionsAction(this, contactsModel);
        exitAction = new ExitAction(this, contactsModel);

        newContactAction = new AddContactAction(this, contactsModel);
        // This action gets the list itself rather than the applet, unlike the add-contact action.
        removeContactAction = new RemoveContactAction(contactsList, contactsModel);

        cutAction = new CutAction(this);
        copyAction = new CopyAction(this);
        pasteAction = new PasteAction(this);
        
        helpContentAction = new HelpContentAction(this);
        aboutAction = new AboutAction(this);

        contactsList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent event)
            {
                // A mouse drag fires several events with the adjusting flag set. Only the final
                // one updates the panel, so the panel is not reset for every row passed over.
                if(!event.getValueIsAdjusting())
                {
                    selectionChanged();
                }
            }
        });
    }

    /**
     * Selects the last row, on the assumption that a new contact is appended at the end of the
     * model. The resulting selection event then shows it in the detail panel through
     * selectionChanged. With an empty model the index passed is -1.
     */
    public void addContact()
    {
        contactsList.setSelectedIndex(contactsModel.getSize() - 1);
    }

    protected void selectionChanged()
    {
        Contact c = (Contact) contactsList.getSelectedValue();

        // A cleared selection returns null, and in that case the panel keeps showing the previous
        // contact.
        if(c != null)
        {
            contactPane.setContact(c);
        }
    }

    private void addMenus()
    {
        menuBar = new JMenuBar();

        saveMenu = new JMenuItem(saveAction);
        saveAsMenu = new JMenuItem(saveAsAction);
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
        // Mnemonics let each menu open from the keyboard with the look and feel's menu modifier,
        // typically Alt+F for File.
        fileMenu.setMnemonic(KeyEvent.VK_F);
        editMenu = new JMenu("Edit");
        editMenu.setMnemonic(KeyEvent.VK_E);

        contactsMenu = new JMenu("Contacts");
        contactsMenu.setMnemonic(KeyEvent.VK_C);

        helpMenu = new JMenu("Help");
        helpMenu.setMnemonic(KeyEvent.VK_H);
        
        // Items appear in the order added, so File lists new, open, save, save as, options and
        // exit.
        fileMenu.add(newFileMenu);
        fileMenu.add(openMenu);
        fileMenu.add(saveMenu);
        fileMenu.add(saveAsMenu);
        fileMenu.add(optionsMenu);
        fileMenu.add(exitMenu);

        editMenu.add(cutMenu);
        editMenu.add(copyMenu);
        editMenu.add(pasteMenu);

        contactsMenu.add(newContactMenu);
        contactsMenu.add(removeContactMenu);
        
        helpMenu.add(helpContentMenu);
        helpMenu.add(aboutMenu);

        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(contactsMenu);
        menuBar.add(helpMenu);

        // setJMenuBar places the bar above the content pane, so it sits over the toolbar added at
        // NORTH.
        setJMenuBar(menuBar);
    }
}
