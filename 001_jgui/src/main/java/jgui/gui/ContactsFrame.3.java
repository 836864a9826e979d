package jgui.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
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
 * Example of how to implement an e-mail contact app.
 */
public class ContactsFrame extends JFrame {	
  
  /** List of contacts */
  private JList contactsList;
  
  /** Used to show messages at the bottom of the screen */
  private JLabel statusBar;
  
  /** The model holding the contacts */
  private ContactsModel contactsModel;
  
  /** Tool bar */
  private JToolBar toolBar;
  
  /** Menu */
  private JMenuBar menuBar;
  
  /** Menus*/
  private JMenu fileMenu, editMenu, contactsMenu, helpMenu;
  
  /** Menu items */  
  private JMenuItem newFileMenu, openMenu, saveMenu, optionsMenu, exitMenu, 
    newContactMenu, removeContactMenu, cutMenu, copyMenu, pasteMenu, helpContentMenu, aboutMenu;
  
  /** File actions */
  private Action newFileAction, openAction, saveAction, optionsAction, exitAction;
  
  /** Contact actions */
  private Action newContactAction, removeContactAction;
  
  /** Edit actions */
  private Action cutAction, pasteAction, copyAction;
  
  /** Help actions */
  private Action helpContentAction, aboutAction;
  
  /** Contact panel */
  private ContactPanel contactPane;
  
  /** Constructor */
  public ContactsFrame() {
    super("Contacts");
    Container c = getContentPane();  
    // creates the list and lets you select only one contact at a time
    contactsModel = new ContactsModel();
    contactsList = new JList(contactsModel);
    contactsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    contactPane = new ContactPanel(contactsModel, null);
    // creates a component which can split one pane in two 
    JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
      new JScrollPane(contactsList), contactPane);
    // A weight of 0.5 gives each side half of any extra width when the frame is resized.
    jsp.setResizeWeight(0.5);
    c.add(jsp, BorderLayout.CENTER);
    // adds the status bar showing the file currently open at the bottom of the screen
    statusBar = new JLabel("File :");
    c.add(statusBar, BorderLayout.SOUTH);
    setSize(400, 400);
    // Closing the main frame ends the program and with it the table window. That window keeps the
    // JFrame default and is only hidden when closed.
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    // creates the actions used by the menus and the tool bar
    createActions();
    // creates all the menus and adds shortcuts
    addMenus();
    // adds the tool bar
    addToolBar();
    // opens the default contacts file
    try{
    // Any failure to read the file is only printed, so the frame still opens with whatever the
    // model held before.
    contactsModel.open(new File("c:\\temp\\jgui-labs\\contacts.data"));	
    } catch(Exception e) {
    	e.printStackTrace();
    }
 
    // shows the contacts as a table in a second window
    JFrame f2 = new JFrame();
    // The table and the list share one ContactsModel, so both windows show the same contacts.
    f2.getContentPane().add(new JScrollPane(new JTable(contactsModel)));
    f2.pack();
    f2.setLocationRelativeTo(this);
    // Overrides the position set just above. It puts the table window at x = frame width and y =
    // 0, which is x = 400 after setSize(400, 400), next to a frame at the screen origin.
    f2.setLocation((int)getSize().getWidth(), 0);
    f2.setVisible(true);
  }
  
 
  private void addToolBar() {
    toolBar = new JToolBar("Menu", JToolBar.HORIZONTAL);
    // Also relies on createActions having run first, since it reads the same action fields.
    toolBar.add(newFileAction);
    toolBar.add(openAction);
    toolBar.add(saveAction);
    toolBar.addSeparator((new Dimension(20, 20)));
    toolBar.add(cutAction);
    toolBar.add(copyAction);
    toolBar.add(pasteAction);
    toolBar.addSeparator((new Dimension(20, 20)));
    toolBar.add(newContactAction);
    toolBar.add(removeContactAction);
    toolBar.addSeparator((new Dimension(20, 20)));
    toolBar.add(helpContentAction);
    toolBar.setFloatable(true);
    getContentPane().add(toolBar, BorderLayout.NORTH);
  }
  
  /**
   * Create the actions that are going to react to menu and toolbar clicks.
   */
  private void createActions() {
    // Must run after contactsList and statusBar exist, because OpenAction and RemoveContactAction
    // receive them here.
    newFileAction = new NewFileAction(contactsModel);
    openAction = new OpenAction(this, statusBar, contactsModel);
    saveAction = new SaveAction(contactsModel);
    optionsAction = new OptionsAction(this);
    exitAction = new ExitAction(this, contactsModel);
    newContactAction = new AddContactAction(this, contactsModel);
    removeContactAction = new RemoveContactAction(contactsList, contactsModel);
    cutAction = new CutAction(this);
    copyAction = new CopyAction(this);
    pasteAction = new PasteAction(this);
    helpContentAction = new HelpContentAction();
    aboutAction = new AboutAction();
    contactsList.addListSelectionListener(new ListSelectionListener() {
      @Override public void valueChanged(ListSelectionEvent event) {
      	// Ignores the interim events fired while a selection is still being dragged, so setContact
      	// runs once per settled selection.
      	if(!event.getValueIsAdjusting())
          selectionChanged();
      }
    });
  }
    
  /**
   * Selects the last contact in the list, i.e. the newly added one.
   */
  public void addContact() {
    // Assumes the new contact was appended at the end of the model; with an empty model the index
    // passed is -1.
    contactsList.setSelectedIndex(contactsModel.getSize() - 1);
  }
  
  /**
   * User changed his list selection. Update display.
   */
  protected void selectionChanged() {
    Contact c = (Contact) contactsList.getSelectedValue();
    // The value is null when the selection is cleared; the panel then keeps showing the previous
    // contact.
    if(c != null)
      contactPane.setContact(c);
  }
  
  private void addMenus() {
  	menuBar = new JMenuBar();
    // Relies on createActions having run first; every action field read here is otherwise still
    // null.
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
    fileMenu.setMnemonic('F');
    editMenu = new JMenu("Edit");
    editMenu.setMnemonic('E');
    contactsMenu = new JMenu("Contacts");
    contactsMenu.setMnemonic('C');
    helpMenu = new JMenu("Help");
    helpMenu.setMnemonic('H');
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
    menuBar.add(fileMenu);
    menuBar.add(editMenu);
    menuBar.add(contactsMenu);
    menuBar.add(helpMenu);
    setJMenuBar(menuBar);
    }
  
  /**
   * Runs the contacts application.
   * @param args No application args supported
   */
  public static void main(String[] args) {
    ContactLocale.load(); // pre-load stuff
    ContactsFrame cf = new ContactsFrame();
    cf.setVisible(true);
  }
}
