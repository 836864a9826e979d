/*
 * Builds the main contacts window, in which one ContactsModel backs the list, the contact panel
 * and the table, so all three show the same data. The constructor lays out the components, then
 * calls createActions, addMenus and addToolBar in that order, because the menus and tool bar read
 * the Action fields that createActions fills. createActions also wires the list, so a settled
 * selection flows through selectionChanged into contactPane. main does not call the constructor
 * itself but takes its frame from ContactFrameSerializationManager.createContactsFrame.
 */
package jgui.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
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
import jgui.gui.beans.Portrait;
import jgui.gui.datatransfer.dnd.IconGestureListener;
import jgui.gui.locale.ContactLocale;
import jgui.model.ContactsModel;
import jgui.serialization.ContactFrameSerializationManager;

public class ContactsFrame extends JFrame {

	/**
	 * Package-private, like contactsModel and contactPane. Single selection mode means
	 * getSelectedValue returns the one chosen contact or null.
	 */
	JList contactsList;
	private JLabel statusBar;
	ContactsModel contactsModel;
	private JToolBar toolBar;
	private JMenuBar menuBar;
	private JMenu fileMenu,  editMenu,  contactsMenu,  helpMenu;
	private JMenuItem newFileMenu,  openMenu,  saveMenu,  optionsMenu,  exitMenu;
	private JMenuItem newContactMenu,  removeContactMenu;
	private JMenuItem cutMenu,  copyMenu,  pasteMenu;
	private JMenuItem helpContentMenu,  aboutMenu;

	private Action newFileAction, openAction, saveAction, optionsAction, exitAction;
	private Action newContactAction, removeContactAction;
	private Action cutAction, pasteAction, copyAction;
	private Action helpContentAction, aboutAction;

	/**
	 * The right-hand editor of the split, registered on the model as a contact listener in the
	 * constructor.
	 */
	ContactPanel contactPane;

	public ContactsFrame() {
		super("Contacts");

		Container c = getContentPane();
		contactsModel = new ContactsModel();
		contactsList = new JList(contactsModel);
		contactsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		contactPane = new ContactPanel(contactsModel, null);
		contactsModel.addContactListener(contactPane);
		// The list sits left and the contact panel right. A resize weight of 0.5 shares extra
		// width evenly between them.
		JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(contactsList), contactPane);
		jsp.setResizeWeight(0.5);
		// The table shows the same model below the list and the panel.
		JTable table = new JTable(contactsModel);
		// JTable picks a default renderer by the column class the model reports, so any column
		// declared as Portrait is drawn by PortraitRender.
		table.setDefaultRenderer(Portrait.class, new PortraitRender());
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		c.add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, jsp, new JScrollPane(table)), BorderLayout.CENTER);

		statusBar = new JLabel("File :");
		c.add(statusBar, BorderLayout.SOUTH);
		this.setSize(400, 400);
		// JFrame notifies window listeners before applying EXIT_ON_CLOSE, so the serialization
		// manager registered next still sees windowClosing before the JVM exits.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.addWindowListener(new ContactFrameSerializationManager(this));
		createActions();
		addMenus();
		addToolBar();
		// If the file cannot be opened, the error is only printed and the frame opens with an empty
		// model and no file, so the first Save asks for one.
		try {
			// A fixed Windows path, so on other systems this open is expected to throw and be
			// printed.
			contactsModel.open(new File("c:\\temp\\jgui-labs\\contacts.data"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs createActions to have run first. Each button shares its Action with the matching menu
	 * item, so enabling or disabling an action changes both.
	 */
	private void addToolBar() {
		toolBar = new JToolBar("Menu", JToolBar.HORIZONTAL);
		toolBar.add(newFileAction);
		toolBar.add(openAction);
		toolBar.add(saveAction);

		// A 20x20 separator divides the file, edit, contact and help groups.
		toolBar.addSeparator(new Dimension(20, 20));

		// These buttons take no focus, so that the edit goes to the component that has it.
		toolBar.add(cutAction).setRequestFocusEnabled(false);
		toolBar.add(copyAction).setRequestFocusEnabled(false);
		toolBar.add(pasteAction).setRequestFocusEnabled(false);

		toolBar.addSeparator(new Dimension(20, 20));

		toolBar.add(newContactAction);
		toolBar.add(removeContactAction);

		toolBar.addSeparator(new Dimension(20, 20));
		toolBar.add(helpContentAction);

		// The user may drag the tool bar out of the NORTH slot into its own window.
		toolBar.setFloatable(true);
		this.getContentPane().add(toolBar, BorderLayout.NORTH);
	}

	/**
	 * Must run before addMenus and addToolBar, which would otherwise receive null actions.
	 */
	private void createActions() {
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
		// Every settled selection change, whether by the user or by addContact, goes through
		// selectionChanged; the interim events of a drag are skipped.
		contactsList.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent event) {
				if (!event.getValueIsAdjusting())
					selectionChanged();
			}
		});
		contactsList.addMouseListener(new ContactClickListener(this));
		// Both listeners receive every mouse event on the list.
		contactsList.addMouseListener(new ContactDialogOpener(this));
		// With the list focused, copy and paste (Edit menu or keys) move whole contacts through
		// the clipboard; a contact dragged out of the list drops its text.
		contactsList.getActionMap().put("copy", new jgui.gui.CopyAction(this));
		contactsList.getActionMap().put("paste", new jgui.gui.PasteAction(this));
		// Only copy drags are offered; the list never starts a move.
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(contactsList, DnDConstants.ACTION_COPY, new IconGestureListener());
	}

	/**
	 * Relies on a new contact being appended at the end. For example, when the model grows to 5
	 * entries, index 4 is selected, and the selection listener then shows that contact in the
	 * panel.
	 */
	public void addContact() {
		contactsList.setSelectedIndex(contactsModel.getSize() - 1);
	}

	/**
	 * When the selection is cleared the value is null and the panel keeps showing the last
	 * contact.
	 */
	protected void selectionChanged() {

		Contact c = (Contact) contactsList.getSelectedValue();

		if (c != null) {
			contactPane.setContact(c);
		}
	}

	private void addMenus() {
		menuBar = new JMenuBar();

		// A menu item built from an Action takes its text, icon and enabled state from that Action
		// and stays in step with it.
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
		// The mnemonics let Alt+F, Alt+E, Alt+C and Alt+H open the four menus.
		fileMenu.setMnemonic(KeyEvent.VK_F);

		editMenu = new JMenu("Edit");
		editMenu.setMnemonic(KeyEvent.VK_E);

		contactsMenu = new JMenu("Contacts");
		contactsMenu.setMnemonic(KeyEvent.VK_C);

		helpMenu = new JMenu("Help");
		helpMenu.setMnemonic(KeyEvent.VK_H);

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
		this.setJMenuBar(menuBar);
	}

	public static void main(String[] args) {

		// Runs before any frame is built, so the locale is loaded by the time the frame is
		// created.
		ContactLocale.load();
		ContactsFrame cf = ContactFrameSerializationManager.createContactsFrame();
		cf.setVisible(true);
	}
}
