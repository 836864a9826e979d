/*
 * Keeps an in-memory list of Contact objects and presents it both as a Swing list model and as a
 * four-column table model, so a list and a table can share the same data. Each edit changes the
 * vector, updates the dirty flag, and then notifies list listeners and table listeners.
 * contactChanged also notifies contact listeners. The file field is where save writes. newFile
 * resets it, and open (after a successful load) or setFile sets it.
 */
package jgui.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OptionalDataException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import jgui.emailer.util.Contact;
import jgui.emailer.util.Toolbox;
import jgui.gui.PortraitRender;
import jgui.gui.beans.Portrait;

public class ContactsModel extends AbstractListModel implements TableModel {

	//
	// ListModel implementation

	private Vector contacts = new Vector();
	private File f;
	/**
	 * True after any edit since the last save, newFile or open. setDirty can also set it directly.
	 */
	private boolean isDirty;
	
	public int getSize() {
		return contacts.size();
	}
	public Object getElementAt(int index) {
		return contacts.get(index);
	}
	
	public void add(Contact c) {
		isDirty = true;
		contacts.add(c);
		// The new contact is always last, so both events cover only index size-1. For example,
		// growing from three contacts to four reports index 3.
		fireIntervalAdded(this,contacts.size()-1,contacts.size()-1);
		fireTableListeners(contacts.size()-1,contacts.size()-1,TableModelEvent.ALL_COLUMNS,TableModelEvent.INSERT);
	}
	
	public Object remove(int index) {
		isDirty = true;
		if(index>=0&&index<contacts.size()) {
			isDirty = true;
			// Removed first, so that the listeners see the model without it.
			Object removed = contacts.remove(index);
			fireIntervalRemoved(this,index,index);
			fireTableListeners(index,index,TableModelEvent.ALL_COLUMNS,TableModelEvent.DELETE);
			return removed;
		}
		// An index outside 0..size-1 reaches Vector.remove here, which throws
		// ArrayIndexOutOfBoundsException, so no events fire.
		return contacts.remove(index);
		
	}
	
	public boolean remove(Contact c) {
		// indexOf matches by equals, so only the first equal contact is removed. A contact that is
		// not in the list changes nothing and returns false.
		int index = contacts.indexOf(c);
		if(index!=-1) {
			isDirty = true;
			contacts.remove(index);
			fireIntervalRemoved(this,index,index);
			fireTableListeners(index,index,TableModelEvent.ALL_COLUMNS,TableModelEvent.DELETE);
		}
		return index!=-1;
	}

	public void contactChanged(Contact c) {
		int index = contacts.indexOf(c);
		if(index!=-1) {
			isDirty = true;
			fireContentsChanged(this,index,index);
			fireTableListeners(index,index,TableModelEvent.ALL_COLUMNS,TableModelEvent.UPDATE);
			// Contact listeners run after the list and table listeners have been told of the row
			// update, and each gets a new ContactEvent.
			for(Iterator iter = contactListeners.iterator();iter.hasNext();) {
				((ContactListener) iter.next()).contactChanged(new ContactEvent(c, this));
			}
		}
	}

	private Vector contactListeners = new Vector();

	public void addContactListener(ContactListener l) {
		contactListeners.add(l);
	}
	
	public void save() throws IOException {
		Toolbox.saveVector(contacts,f);
		// Reached only if saveVector returns without throwing, so a failed save leaves the model
		// dirty.
		isDirty = false;
	}

	public void newFile() {
		f=null;
		isDirty = false;
		if(contacts!=null) {
			if(contacts.size()>0) {
				// The range is computed before clear while size is still valid. With five
				// contacts, both events report rows 0 to 4.
				fireIntervalRemoved(this, 0, contacts.size()-1);
				fireTableListeners(0, contacts.size()-1, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE);
			}
			contacts.clear();
		}
	}
	
	public void open(File f) throws OptionalDataException, FileNotFoundException, ClassNotFoundException, IOException {
		newFile();
		isDirty = false;
		// If loading throws, the list stays empty from newFile and f stays null.
		contacts = Toolbox.loadVector(f);
		// Only a file that loaded is kept, so after a failed load Save asks for one.
		this.f = f;
		if(contacts.size()>0) {
			fireIntervalAdded(this,0,contacts.size()-1);
			fireTableListeners(0, contacts.size()-1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT);
		}
	}

	
	//
	// TableModel implementation
	protected void fireTableListeners(int firstRow, int lastRow, int col, int eventType) {
		for(Iterator iter = tablelisteners.iterator();iter.hasNext();) {
			TableModelListener listener = (TableModelListener) iter.next();
			TableModelEvent event = new TableModelEvent(this,firstRow,lastRow,col,eventType);
			listener.tableChanged(event);
		}
	}
	
	public File getFile() {
		return f;
	}

	public void setFile(File selectedFile) {
		this.f = selectedFile;
	}

	public boolean isDirty() {
		return isDirty;
	}

	public void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}

	public void addTableModelListener(TableModelListener l) {
		tablelisteners.add(l);
	}

	public void removeTableModelListener(TableModelListener l) {
		tablelisteners.remove(l);
	}

	private Vector tablelisteners = new Vector(); 
	private static final Class[] tabClasses = new Class[]{String.class,String.class,String.class,Portrait.class};
	private static final String[] columnNames = new String[]{"Firstname","Lastname","Email","Portrait"};
	
	public int getColumnCount() {
		return 4;
	}

	public int getRowCount() {
		return contacts.size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the three text columns are editable. The Portrait column is read-only.
		return (columnIndex<3);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int columnIndex) {
		return tabClasses[columnIndex];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Contact c = (Contact) contacts.get(rowIndex);
		switch(columnIndex) {
			case 0:
				return c.getFirstname();
			case 1:
				return c.getLastname();
			case 2:
				return c.getEmailAddress();
			case 3:
				// Builds a new PortraitRender on every call instead of reading anything from the
				// contact.
				return new PortraitRender();
			default: return null;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// aValue must be non-null because the text cases call toString on it. Column 3 changes
		// nothing but still reaches contactChanged, which marks the model dirty and notifies
		// listeners.
		Contact c = (Contact) contacts.get(rowIndex);
		switch(columnIndex) {
			case 0:
				c.setFirstname(aValue.toString());
				break;
			case 1:
				c.setLastname(aValue.toString());
				break;
			case 2:
				c.setEmailAddress(aValue.toString());
				break;
			default:
		}
		contactChanged(c);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		// Indexes follow getValueAt's switch and tabClasses. An index outside 0..3 throws
		// ArrayIndexOutOfBoundsException.
		return columnNames[columnIndex];
	}

	
}
