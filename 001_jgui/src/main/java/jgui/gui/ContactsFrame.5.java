/*
 * Builds the main contacts window: a single-selection list and a detail panel side by side, both
 * backed by one ContactsModel, with a status bar and File and Contacts menus. Menu actions and
 * list listeners edit or show that model. The list, model and panel fields are package-visible so
 * that the click listeners and actions in this package reach them through the frame. On
 * construction the frame loads a fixed data file, and main gets its frame from
 * ContactFrameSerializationManager.
 */
package jgui.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jgui.emailer.util.Contact;
import jgui.model.ContactsModel;
import jgui.serialization.ContactFrameSerializationManager;

public class ContactsFrame extends JFrame {
	JList contactsList;
	private JLabel statusBar;
	ContactsModel contactsModel;
	private JMenuBar menuBar;
	private JMenuItem openMenu;
	private JMenuItem saveMenu;
	private JMenuItem exitMenu;
	private JMenuItem newContactMenu;
	private JMenuItem removeContactMenu;
	private JMenu fileMenu;
	private JMenu contactsMenu;
	ContactPanel contactPane;


	public ContactsFrame() {
		super("Contacts");
		Container c = getContentPane();
		this.contactsModel = new ContactsModel();
		this.contactsList  = new JList(contactsModel);
		this.contactsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The panel starts with no contact; list clicks and selection changes fill it later.
		this.contactPane = new ContactPanel(this.contactsModel, null);

		JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(this.contactsList), this.contactPane);
		c.add(jsp, BorderLayout.CENTER);

		this.statusBar = new JLabel("File :");
		c.add(statusBar, BorderLayout.SOUTH);

		setSize(400, 400);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Menus must exist before addActions runs, since it attaches listeners to the menu items
		// created here.
		addMenus();

		addActions();
		this.addWindowListener(new ContactFrameSerializationManager(this));

		// Loads the default data file at startup through the same path as Open..., so errors are
		// printed, not thrown.
		this.readFile(new File("c:\\temp\\jgui-labs\\contacts.data"));

	}

	public void addActions() {
		this.openMenu.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				readFile();
			}

		});

		this.saveMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				saveFile();
			}
		});

		this.exitMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				ContactsFrame.this.dispose();
			}
		});

		this.newContactMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				ContactsFrame.this.contactsModel.add(new Contact());
			}
		});

		this.removeContactMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// -1 means no row is selected, so Remove does nothing then.
				int selectedIndex = contactsList.getSelectedIndex();
				if (selectedIndex !=  -1) {
					contactsModel.remove(selectedIndex);
				}
			}
		});

		this.contactsList.addMouseListener(new ContactClickListener(this));
		this.contactsList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				System.out.println(event.getFirstIndex() + " - " + event.getLastIndex());
				// The selected value is null while the selection is empty, so an empty selection
				// leaves the panel showing its last contact.
				Contact c = (Contact)((JList)event.getSource()).getSelectedValue();
				if (c != null) {
					contactPane.setContact(c);
				}

			}
		});

	}

	private void addMenus() {
		this.menuBar = new JMenuBar();
		this.openMenu = new JMenuItem("Open...");
		this.openMenu.setMnemonic(KeyEvent.VK_O);
		this.saveMenu = new JMenuItem("Save");
		this.saveMenu.setMnemonic(KeyEvent.VK_S);
		this.exitMenu = new JMenuItem("Exit");
		this.exitMenu.setMnemonic(KeyEvent.VK_X);
		this.newContactMenu = new JMenuItem("New Contact");
		this.newContactMenu.setMnemonic(KeyEvent.VK_N);
		this.removeContactMenu = new JMenuItem("Remove Contact");
		this.removeContactMenu.setMnemonic(KeyEvent.VK_R);
		this.fileMenu = new JMenu("File");
		this.fileMenu.setMnemonic(KeyEvent.VK_F);
		this.contactsMenu = new JMenu("Contacts");
		this.contactsMenu.setMnemonic(KeyEvent.VK_C);

		this.fileMenu.add(this.openMenu);
		this.fileMenu.add(this.saveMenu);
		this.fileMenu.add(this.exitMenu);

		this.contactsMenu.add(this.newContactMenu);
		this.contactsMenu.add(this.removeContactMenu);

		this.menuBar.add(this.fileMenu);
		this.menuBar.add(this.contactsMenu);

		this.setJMenuBar(this.menuBar);

	}

	private void saveFile() {
		try {
			// Save failures are only printed; the user sees no message.
			this.contactsModel.save();
		} catch(IOException io) {
			io.printStackTrace();
		}

	}

	private void readFile() {
		JFileChooser jfc = new JFileChooser();
		int result = jfc.showOpenDialog(this);
		// Cancel or a chooser error returns without touching the model or the status bar.
		if (result != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File selectedFile = jfc.getSelectedFile();
		this.readFile(selectedFile);
	}

	private void readFile(File selectedFile) {
		// The placeholder stays if open throws, so the bar then shows "... " instead of the
		// previous file name; the canonical path is set only after open returns.
		this.statusBar.setText("... ");
		try {
			this.contactsModel.open(selectedFile);
			this.statusBar.setText(selectedFile.getCanonicalPath());
		} catch(Exception e) {
			e.printStackTrace();
		}

	}


	public static void main(String[] args) {
		ContactsFrame cf = ContactFrameSerializationManager.createContactsFrame();
		cf.setVisible(true);
	}

}
