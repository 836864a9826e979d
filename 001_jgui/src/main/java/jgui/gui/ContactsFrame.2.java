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
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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
import jgui.model.ContactsModel;

/** Contacts frame.
 */
public class ContactsFrame
  extends JFrame
{
    private JList contactsList;
    private JLabel statusBar;

    private ContactsModel contactsModel;

// Toolbar and menu
    private JToolBar toolBar;

    private JMenuBar menuBar; 	
    private JMenu fileMenu;
    private JMenu editMenu;
    private JMenu contactsMenu;
    private JMenu helpMenu;

// Menu items.
// File
    private JMenuItem newFileMenu;
    private JMenuItem openMenu;
    private JMenuItem saveMenu;
    private JMenuItem optionsMenu;
    private JMenuItem exitMenu;
// Contacts
    private JMenuItem newContactMenu;
    private JMenuItem removeContactMenu;
// Edit
    private JMenuItem cutMenu;
    private JMenuItem copyMenu;
    private JMenuItem pasteMenu;
// Help
    private JMenuItem helpContentMenu;
    private JMenuItem aboutMenu;


    private Action newFileAction;
    private Action openAction;
    private Action saveAction;
    private Action optionsAction;
    private Action exitAction;
    private Action newContactAction;
    private Action removeContactAction;
    private Action cutAction;
    private Action pasteAction;
    private Action copyAction;
    private Action helpContentAction;
    private Action aboutAction;

// Pane to display details of selected contact.
    private ContactPanel contactPane;

/** Constructor. */
    public ContactsFrame()
    {
// Call super constructor
	super("Contacts");

// Create main components.
	Container c = getContentPane();

// Data model for list of contacts.
	contactsModel = new ContactsModel();

// GUI to display contacts.
	contactsList = new JList(contactsModel);
	// Single selection means getSelectedValue gives the one contact shown in the panel. The remove
	// action also reads this list's selection.
	contactsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

// And a pane to show data for currently selected contact.
	contactPane = new ContactPanel(contactsModel, null);

// Split.
	JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(contactsList), contactPane);
        // A weight of 0.5 shares extra width equally between the list and the detail panel when
        // the frame is resized.
        jsp.setResizeWeight(0.5);

// Add
	c.add(jsp, BorderLayout.CENTER);

// Add status bar.
 	statusBar = new JLabel("File :");
 	c.add(statusBar, BorderLayout.SOUTH);

 	setSize(400,400);

 	// Closing the window ends the JVM directly, without going through exitAction.
 	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

// Add actions, menus and toolbar
	createActions();
	// The menus and toolbar are built from the action fields, so they must run after
	// createActions; before it those fields are still null.
	addMenus();
	addToolBar();

	try
	{
            // Loading happens after the frame is fully built. A failure here is only printed, so
            // the constructor still finishes and the window still appears.
            contactsModel.open(new File("c:\\temp\\jgui-labs\\contacts.data"));
	}
	catch (Exception e)
        {
	    e.printStackTrace();
	}
    }

/** Create and add the toolbar.
 */
    private void addToolBar()
    {
	toolBar = new JToolBar("Menu", SwingConstants.HORIZONTAL);

        toolBar.add(newFileAction);
	toolBar.add(openAction);
	toolBar.add(saveAction);
	// The 20x20 separators split the toolbar into file, edit, contact and help groups.
	toolBar.addSeparator(new Dimension(20,20));
	toolBar.add(cutAction);
	toolBar.add(copyAction);
	toolBar.add(pasteAction);
	toolBar.addSeparator(new Dimension(20,20));
        toolBar.add(newContactAction);
	toolBar.add(removeContactAction);
	toolBar.addSeparator(new Dimension(20,20));
	toolBar.add(helpContentAction);
	toolBar.setFloatable(true);

	getContentPane().add(toolBar, BorderLayout.NORTH);
    }

/** Initialisation. Create actions etc.
 */
    private void createActions()
    {
        
// File.
        newFileAction = new NewFileAction(contactsModel);
	// The actions keep references to statusBar and contactsList, so both must be created before
	// createActions is called, as the constructor does.
	openAction = new OpenAction(this, statusBar, contactsModel);
	saveAction = new SaveAction(contactsModel);
        optionsAction = new OptionsAction(this);
	exitAction = new ExitAction(this, contactsModel);

// Contact.
        newContactAction = new AddContactAction(this, contactsModel);
	removeContactAction = new RemoveContactAction(contactsList, contactsModel);

// Edit.
	cutAction = new CutAction(this);
	copyAction = new CopyAction(this);
	pasteAction = new PasteAction(this);

// Help.
	helpContentAction = new HelpContentAction();
	aboutAction = new AboutAction();

// Add a listener to the list used to listen for changes of selection
	contactsList.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent event)
		{
                    // This runs on every selection event, including the ones sent while a
                    // selection is still being adjusted.
                    ContactsFrame.this.selectionChanged();
		}
	    });
    }

/** Select the last contact, after one has been added.
 */
    public void addContact()
    {
	// This selects the last row: with 5 contacts it selects index 4. When the model is empty the
	// index passed is -1.
	contactsList.setSelectedIndex(contactsModel.getSize()-1);
    }

/** Method called to change selected contact to display.
 */
    protected void selectionChanged()
    {
// Set the panel to display data for the currently selected contact.
        Contact c = (Contact)contactsList.getSelectedValue();

        // When the selection is cleared the value is null and the panel keeps showing the previous
        // contact.
        if (c != null)
        {
            contactPane.setContact(c);
        }
    }

/** Add menu bar.
 */
    private void addMenus()
    {
// Menu bar
	menuBar = new JMenuBar();

// Menu items.
// File
	saveMenu = new JMenuItem(saveAction);
	openMenu = new JMenuItem(openAction);
	newFileMenu = new JMenuItem(newFileAction);
        optionsMenu = new JMenuItem(optionsAction);
	exitMenu = new JMenuItem(exitAction);
// Contacts
        newContactMenu = new JMenuItem(newContactAction);
	removeContactMenu = new JMenuItem(removeContactAction);
// Edit
	cutMenu = new JMenuItem(cutAction);
	copyMenu = new JMenuItem(copyAction);
	pasteMenu = new JMenuItem(pasteAction);
// Help
	helpContentMenu = new JMenuItem(helpContentAction);
	aboutMenu = new JMenuItem(aboutAction);

// Menus.
	fileMenu = new JMenu("File");
	fileMenu.setMnemonic(KeyEvent.VK_F);
	editMenu = new JMenu("Edit");
	editMenu.setMnemonic(KeyEvent.VK_E);
	contactsMenu = new JMenu("Contacts");
	contactsMenu.setMnemonic(KeyEvent.VK_C);
	helpMenu = new JMenu("Help");
	helpMenu.setMnemonic(KeyEvent.VK_H);

// Add menu elements.
// File
	fileMenu.add(newFileMenu);
	fileMenu.add(openMenu);
	fileMenu.add(saveMenu);
	fileMenu.add(optionsMenu);
	fileMenu.add(exitMenu);

// Edit
	editMenu.add(cutMenu);
	editMenu.add(copyMenu);
	editMenu.add(pasteMenu);
// Contacts
	contactsMenu.add(newContactMenu);
	contactsMenu.add(removeContactMenu);
// Help
	helpMenu.add(helpContentMenu);
	helpMenu.add(aboutMenu);

// Add Menus.
	menuBar.add(fileMenu);
	menuBar.add(editMenu);
	menuBar.add(contactsMenu);
	menuBar.add(helpMenu);

	setJMenuBar(menuBar);
    }


/** Application entry point.
 */
    public static void main(String args[])
    {
	ContactsFrame cf = new ContactsFrame();
        
        cf.setVisible(true);
    }
}
