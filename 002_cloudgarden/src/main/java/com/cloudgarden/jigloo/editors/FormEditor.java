package com.cloudgarden.jigloo.editors;

import com.cloudgarden.jigloo.FormComponent;
import com.cloudgarden.jigloo.JavaClassManipulator;
import com.cloudgarden.jigloo.wrappers.IWrapper;

import java.awt.Container;
import java.awt.Window;
import java.beans.Expression;
import java.beans.Statement;
import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Stand-in for the GUI Design page of the form designer, whose design canvas is not in this
 * repository: the page shows only the designer's toolbar. It holds the form (its root component,
 * non-visual root and menu bar), the selected components, a component clipboard and the grid
 * size, and does on them what the toolbar's buttons and the editor's actions ask. Launching the
 * generated program is left to the workbench.
 */
public class FormEditor extends EditorPart {

	/**
	 * Swing classes and their SWT counterparts, for the Swing/SWT toggle.
	 */
	private static final String[][] TOGGLE = {
			{ "javax.swing.JPanel", "org.eclipse.swt.widgets.Composite" },
			{ "javax.swing.JButton", "org.eclipse.swt.widgets.Button" },
			{ "javax.swing.JLabel", "org.eclipse.swt.widgets.Label" },
			{ "javax.swing.JTextField", "org.eclipse.swt.widgets.Text" },
			{ "javax.swing.JList", "org.eclipse.swt.widgets.List" },
			{ "javax.swing.JComboBox", "org.eclipse.swt.widgets.Combo" },
			{ "javax.swing.JTable", "org.eclipse.swt.widgets.Table" },
			{ "javax.swing.JTree", "org.eclipse.swt.widgets.Tree" },
			{ "javax.swing.JMenuBar", "org.eclipse.swt.widgets.Menu" },
			{ "javax.swing.JMenuItem", "org.eclipse.swt.widgets.MenuItem" } };

	private FormPageEditor pageEditor;

	private FormComponent root;

	private FormComponent nonVisualRoot = new FormComponent(this, null, "Extra Components", Object.class);

	private FormComponent menuBar;

	private Vector selection = new Vector();

	private Vector clipboard = new Vector();

	private int gridSize;

	private boolean dirty, superclassChanged, saved;

	private EditorToolbar toolbar;

	public void setPageEditor(FormPageEditor pageEditor) {
		this.pageEditor = pageEditor;
	}

	public FormComponent getRootComponent() {
		return root;
	}

	public void setRootComponent(FormComponent root) {
		this.root = root;
	}

	public FormComponent getNonVisualRoot() {
		return nonVisualRoot;
	}

	public FormComponent getMenuBar() {
		return menuBar;
	}

	public void setMenuBar(FormComponent menuBar) {
		this.menuBar = menuBar;
	}

	/**
	 * The height a menu bar takes from the form's shell.
	 */
	public int getMenuBarHeight() {
		return menuBar == null ? 0 : 22;
	}

	private IFile getFormFile() {
		return ((IFileEditorInput) getEditorInput()).getFile();
	}

	/**
	 * Whether the form is a NetBeans .form file.
	 */
	public boolean isNetbeans() {
		return "form".equals(getFormFile().getFileExtension());
	}

	/**
	 * The Java file beside the form, of the same name.
	 */
	public IFile getJavaFile() {
		IFile form = getFormFile();
		return form.getProject().getFile(form.getProjectRelativePath().removeFileExtension().addFileExtension("java"));
	}

	public FormComponent getComponentByName(String name) {
		for (Iterator it = all().iterator(); it.hasNext();) {
			FormComponent fc = (FormComponent) it.next();
			if (name.equals(fc.getName()))
				return fc;
		}
		return null;
	}

	// .... selection and clipboard ...........................................................

	public void selectionChanged(SelectionChangedEvent event) {
		select(event.getSelection());
	}

	public void selectionChanged(IWorkbenchPart part, ISelection sel) {
		select(sel);
	}

	/**
	 * Selects the components of a selection of components or of outline nodes; other selections
	 * leave it as it is.
	 */
	private void select(ISelection sel) {
		if (!(sel instanceof IStructuredSelection))
			return;
		selection.clear();
		for (Iterator it = ((IStructuredSelection) sel).iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof IAdaptable)
				o = ((IAdaptable) o).getAdapter(FormComponent.class);
			if (o instanceof FormComponent)
				selection.add(o);
		}
	}

	public void doCopy() {
		clipboard = new Vector(selection);
	}

	public void doCut() {
		doCopy();
		doDelete();
	}

	/**
	 * Adds a copy of each component of the clipboard, under a name of its own, to the first
	 * selected component, or to the root.
	 */
	public void doPaste() {
		FormComponent target = selection.isEmpty() ? root : (FormComponent) selection.get(0);
		for (int i = 0; i < clipboard.size(); i++)
			copy((FormComponent) clipboard.get(i), target);
		setDirty();
	}

	private FormComponent copy(FormComponent fc, FormComponent parent) {
		String base = fc.getName();
		while (base.length() > 0 && Character.isDigit(base.charAt(base.length() - 1)))
			base = base.substring(0, base.length() - 1);
		int n = 1;
		while (getComponentByName(base + n) != null)
			n++;
		FormComponent copy = new FormComponent(this, parent, base + n, fc.getMainClass());
		IPropertyDescriptor[] props = fc.getPropertyDescriptors();
		for (int i = 0; i < props.length; i++) {
			Object value = fc.getPropertyValue(props[i].getId());
			copy.setPropertyValue(props[i].getId(), value instanceof IWrapper ? ((IWrapper) value).getCopy(copy) : value);
		}
		for (int i = 0; i < fc.getChildCount(); i++)
			copy(fc.getChildAt(i), copy);
		return copy;
	}

	/**
	 * Removes the selected components from their parents; the roots stay.
	 */
	public void doDelete() {
		for (int i = 0; i < selection.size(); i++) {
			FormComponent fc = (FormComponent) selection.get(i);
			for (Iterator it = all().iterator(); it.hasNext();)
				((FormComponent) it.next()).getChildren().remove(fc);
		}
		selection.clear();
		setDirty();
	}

	private void setDirty() {
		dirty = true;
		firePropertyChange(PROP_DIRTY);
	}

	// .... toolbar ...........................................................................

	public int getGridSize() {
		return gridSize;
	}

	public void setGridSize(int size) {
		gridSize = size;
		if (toolbar != null)
			toolbar.setGridSize(size);
	}

	/**
	 * No grid, then grids of 5, 10 and 20 pixels.
	 */
	public void toggleGrid() {
		setGridSize(gridSize == 0 ? 5 : gridSize == 5 ? 10 : gridSize == 10 ? 20 : 0);
	}

	/**
	 * Turns each component of the form whose class has a counterpart from Swing to SWT, or back.
	 */
	public void doToggle() {
		for (Iterator it = all().iterator(); it.hasNext();) {
			FormComponent fc = (FormComponent) it.next();
			for (int i = 0; i < TOGGLE.length; i++) {
				int from = fc.isSwing() ? 0 : 1;
				if (TOGGLE[i][from].equals(fc.getMainClass().getName())) {
					try {
						fc.setMainClass(Class.forName(TOGGLE[i][1 - from]));
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
		superclassChanged = true;
		setDirty();
	}

	/**
	 * Every component of the form, the roots first.
	 */
	private Vector all() {
		Vector all = new Vector();
		FormComponent[] roots = { root, nonVisualRoot, menuBar };
		for (int i = 0; i < roots.length; i++)
			if (roots[i] != null)
				addAll(roots[i], all);
		return all;
	}

	private static void addAll(FormComponent fc, Vector all) {
		all.add(fc);
		for (int i = 0; i < fc.getChildCount(); i++)
			addAll(fc.getChildAt(i), all);
	}

	/**
	 * Shows the form made from its classes and properties, without compiling its code: a Swing
	 * form in a frame, an SWT form in a shell.
	 */
	public void doPreview() {
		try {
			if (root.isSwing()) {
				Object form = build(root, null);
				Window window = form instanceof Window ? (Window) form : new JFrame("Preview");
				if (window != form)
					((JFrame) window).setContentPane((Container) form);
				if (menuBar != null && window instanceof JFrame)
					((JFrame) window).setJMenuBar((javax.swing.JMenuBar) build(menuBar, null));
				window.pack();
				window.setVisible(true);
			} else {
				Shell shell = new Shell(Display.getDefault());
				shell.setText("Preview");
				shell.setLayout(new FillLayout());
				build(root, shell);
				shell.pack();
				shell.open();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the component from its class, sets the properties it takes, and makes its children.
	 */
	private Object build(FormComponent fc, Object parent) throws Exception {
		Object o = fc.isSwing() ? fc.getMainClass().newInstance()
				: new Expression(fc.getMainClass(), "new", new Object[] { parent, new Integer(SWT.NONE) }).getValue();
		IPropertyDescriptor[] props = fc.getPropertyDescriptors();
		for (int i = 0; i < props.length; i++) {
			String id = (String) props[i].getId();
			Object value = fc.getPropertyValue(id);
			try {
				if (value != null && !(value instanceof IWrapper))
					new Statement(o, "set" + Character.toUpperCase(id.charAt(0)) + id.substring(1), new Object[] { value }).execute();
			} catch (Exception e) {
				// a property the preview cannot set is left out
			}
		}
		Object container = o instanceof javax.swing.RootPaneContainer ? ((javax.swing.RootPaneContainer) o).getContentPane() : o;
		for (int i = 0; i < fc.getChildCount(); i++) {
			Object child = build(fc.getChildAt(i), container);
			if (fc.isSwing() && container instanceof Container && child instanceof java.awt.Component)
				((Container) container).add((java.awt.Component) child);
		}
		return o;
	}

	/**
	 * Builds the code, as a save does; running it is the workbench's job (a launch), which this
	 * stand-in leaves to it.
	 */
	public void doRun() {
		doSave(null);
	}

	/**
	 * Turns to the Java Source page, showing the selected text if there is one.
	 */
	public void showInJavaEditor(TextSelection sel) {
		pageEditor.gotoMarker(null);
		if (sel != null)
			pageEditor.setSelection(sel);
	}

	// .... EditorPart ........................................................................

	/**
	 * Merges the form's code into its Java file, through JavaClassManipulator, and writes it.
	 */
	public void doSave(IProgressMonitor monitor) {
		try {
			JavaClassManipulator jcm = new JavaClassManipulator();
			jcm.init(null, getJavaFile());
			// The generated comments get their blank lines on the form's first save only.
			String source = jcm.createGUICode(root, superclassChanged, !saved, true, true);
			if (source == null || source.length() == 0)
				return;
			getJavaFile().setContents(new ByteArrayInputStream(source.getBytes()), true, true, monitor);
			superclassChanged = false;
			saved = true;
			dirty = false;
			firePropertyChange(PROP_DIRTY);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public void doSaveAs() {
		doSave(null);
	}

	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	public boolean isDirty() {
		return dirty;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void createPartControl(Composite parent) {
		toolbar = new EditorToolbar(parent, SWT.NULL, this);
	}

	public void setFocus() {
		if (toolbar != null)
			toolbar.setFocus();
	}
}
