package com.cloudgarden.jigloo;

import com.cloudgarden.jigloo.editors.FormEditor;
import com.cloudgarden.jigloo.properties.NumberCellEditor;
import com.cloudgarden.jigloo.properties.descriptors.ButtonGroupPropertyDescriptor;
import com.cloudgarden.jigloo.properties.descriptors.FormPropertyDescriptor;
import com.cloudgarden.jigloo.views.TreeObject;
import com.cloudgarden.jigloo.wrappers.ButtonGroupWrapper;
import com.cloudgarden.jigloo.wrappers.IWrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A component of a form in the designer: its name, class, editor, parent, children and the
 * properties set on it. It gives the fields and the Java code that JavaClassManipulator merges
 * into the form's source, and is the property source of its node in the outline.
 */
public class FormComponent implements IPropertySource {

	private String name;

	private Class mainClass;

	private FormEditor editor;

	private FormComponent parent;

	private Vector children = new Vector();

	/**
	 * Property values by name, in the order they were set; the code sets them in that order.
	 */
	private LinkedHashMap properties = new LinkedHashMap();

	private TreeObject treeObject;

	private Object nonVisualObject;

	/**
	 * The new component is the last child of parent; one with no parent is the root of a form,
	 * of its non-visual components, or its menu bar.
	 */
	public FormComponent(FormEditor editor, FormComponent parent, String name, Class mainClass) {
		this.editor = editor;
		this.parent = parent;
		this.name = name;
		this.mainClass = mainClass;
		if (parent != null)
			parent.children.add(this);
	}

	public String getName() {
		return name;
	}

	/**
	 * What the outline shows: "jButton1 - JButton".
	 */
	public String getDisplayName() {
		return name + " - " + mainClass.getName().substring(mainClass.getName().lastIndexOf('.') + 1);
	}

	public FormEditor getEditor() {
		return editor;
	}

	public Class getMainClass() {
		return mainClass;
	}

	/**
	 * Changes the class, as the Swing/SWT toggle does.
	 */
	public void setMainClass(Class mainClass) {
		this.mainClass = mainClass;
	}

	/**
	 * The superclass the form's Java class gets.
	 */
	public String getTranslatedClassName() {
		return mainClass.getName();
	}

	public Vector getChildren() {
		return children;
	}

	public int getChildCount() {
		return children.size();
	}

	public FormComponent getChildAt(int i) {
		return (FormComponent) children.elementAt(i);
	}

	public void setTreeObject(TreeObject treeObject) {
		this.treeObject = treeObject;
	}

	// .... questions answered from the class .......................................................

	public boolean isSwing() {
		return !mainClass.getName().startsWith("org.eclipse.swt.");
	}

	public boolean isA(Class cls) {
		return cls.isAssignableFrom(mainClass);
	}

	public boolean isSubclassOf(Class cls) {
		return isA(cls);
	}

	public boolean isFrame() {
		return isA(java.awt.Frame.class);
	}

	public boolean isJFrame() {
		return isA(javax.swing.JFrame.class);
	}

	public boolean isJDialog() {
		return isA(javax.swing.JDialog.class);
	}

	public boolean isJInternalFrame() {
		return isA(javax.swing.JInternalFrame.class);
	}

	private boolean isRoot() {
		return parent == null && this != editor.getMenuBar();
	}

	/**
	 * The object a non-visual component stands for, such as a ButtonGroup, made once from its
	 * class.
	 */
	public Object getNonVisualObject() {
		try {
			if (nonVisualObject == null)
				nonVisualObject = mainClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nonVisualObject;
	}

	/**
	 * The "size" property as a point, (0, 0) when it is not set.
	 */
	public Point getSize() {
		Object size = properties.get("size");
		if (size instanceof Point)
			return (Point) size;
		if (size instanceof java.awt.Dimension)
			return new Point(((java.awt.Dimension) size).width, ((java.awt.Dimension) size).height);
		return new Point(0, 0);
	}

	// .... code ..............................................................................

	/**
	 * One jdom field for this component, if includeThis, and one for each component under it.
	 */
	public Vector getAllChildFields(boolean includeThis) {
		Vector fields = new Vector();
		if (includeThis) {
			IDOMField field = new DOMFactory().createField();
			field.setName(name);
			field.setType(mainClass.getName());
			fields.add(field);
		}
		for (int i = 0; i < children.size(); i++)
			fields.addAll(getChildAt(i).getAllChildFields(true));
		return fields;
	}

	/**
	 * [0] the statements that create this component (unless it is the root), set its properties,
	 * create its children and add it to its parent; [1] the statements run when the form is
	 * disposed, which free the SWT colours made for its properties.
	 */
	public String[] getJavaCode(JavaClassManipulator jcm) {
		String[] parts = { "", "" };
		addJavaCode(jcm, parts);
		return parts;
	}

	private void addJavaCode(JavaClassManipulator jcm, String[] parts) {
		boolean dialog = !isSwing() && isA(org.eclipse.swt.widgets.Dialog.class);
		String ref = !isRoot() ? name : dialog ? "dialogShell" : "this";
		if (isRoot() && dialog)
			parts[0] += "\t\tShell dialogShell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);\n";
		if (!isRoot()) {
			String args = "";
			if (!isSwing()) {
				Object style = properties.get("style");
				args = parent == null ? getShell() + ", SWT.BAR"
						: parent.getChildParent() + ", " + (style == null ? "SWT.NONE" : style);
			}
			parts[0] += "\t\t" + name + " = new " + jcm.getBasicName(mainClass.getName()) + "(" + args + ");\n";
		}
		for (Iterator it = properties.keySet().iterator(); it.hasNext();) {
			String id = (String) it.next();
			Object value = properties.get(id);
			String setter = ref + ".set" + Character.toUpperCase(id.charAt(0)) + id.substring(1);
			if (id.equals("style")) {
				continue;
			} else if (value instanceof ButtonGroupWrapper) {
				parts[0] += "\t\t" + ((IWrapper) value).getJavaConstructor(jcm) + ".add(" + name + ");\n";
			} else if (value instanceof RGB) {
				RGB rgb = (RGB) value;
				String var = (isRoot() ? jcm.getClassName() : name) + id;
				parts[0] += "\t\tfinal org.eclipse.swt.graphics.Color " + var
						+ " = new org.eclipse.swt.graphics.Color(org.eclipse.swt.widgets.Display.getDefault(),"
						+ rgb.red + "," + rgb.green + "," + rgb.blue + ");\n\t\t" + setter + "(" + var + ");\n";
				parts[1] += "\t\t" + var + ".dispose();\n";
			} else {
				parts[0] += "\t\t" + setter + "(" + javaValue(value, jcm) + ");\n";
			}
		}
		for (int i = 0; i < children.size(); i++)
			getChildAt(i).addJavaCode(jcm, parts);
		if (isSwing() && parent == null && !isRoot())
			parts[0] += "\t\tsetJMenuBar(" + name + ");\n";
		else if (isSwing() && parent != null && parent.isA(java.awt.Container.class))
			parts[0] += "\t\t" + parent.getChildParent() + ".add(" + name + ");\n";
		else if (!isSwing() && parent == null && !isRoot())
			parts[0] += "\t\t" + getShell() + ".setMenuBar(" + name + ");\n";
	}

	/**
	 * The expression for the shell of an SWT form, which holds its menu bar.
	 */
	private String getShell() {
		return editor.getRootComponent().getChildParent().equals("dialogShell") ? "dialogShell" : "getShell()";
	}

	/**
	 * The expression that children are created in or added to.
	 */
	private String getChildParent() {
		if (!isRoot())
			return name;
		if (isJFrame() || isJDialog() || isJInternalFrame())
			return "getContentPane()";
		if (!isSwing() && isA(org.eclipse.swt.widgets.Dialog.class))
			return "dialogShell";
		return "this";
	}

	/**
	 * A Java expression for a property value.
	 */
	private static String javaValue(Object value, JavaClassManipulator jcm) {
		if (value instanceof String)
			return "\"" + JiglooUtils.replace(JiglooUtils.replace((String) value, "\\", "\\\\"), "\"", "\\\"") + "\"";
		if (value instanceof IWrapper)
			return ((IWrapper) value).getJavaConstructor(jcm);
		if (value instanceof java.awt.Dimension)
			return "new java.awt.Dimension(" + ((java.awt.Dimension) value).width + ", " + ((java.awt.Dimension) value).height + ")";
		if (value instanceof Point)
			return "new org.eclipse.swt.graphics.Point(" + ((Point) value).x + "," + ((Point) value).y + ")";
		if (value instanceof Float)
			return value + "f";
		return String.valueOf(value);
	}

	// .... IPropertySource ...................................................................

	public Object getEditableValue() {
		return this;
	}

	/**
	 * A descriptor for each property set, edited as text or as a number, and for buttons the
	 * choice of the form's button groups.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		Vector descs = new Vector();
		for (Iterator it = properties.keySet().iterator(); it.hasNext();) {
			final String id = (String) it.next();
			if (!id.equals("buttonGroup"))
				descs.add(new FormPropertyDescriptor(id, id, this) {
					public CellEditor createPropertyEditor(Composite parent) {
						Object value = comp.getPropertyValue(id);
						if (value instanceof Number)
							return new NumberCellEditor(parent, value.getClass());
						return value instanceof String ? new TextCellEditor(parent) : null;
					}
				});
		}
		if (isSubclassOf(javax.swing.AbstractButton.class))
			descs.add(new ButtonGroupPropertyDescriptor("buttonGroup", "buttonGroup", this));
		return (IPropertyDescriptor[]) descs.toArray(new IPropertyDescriptor[descs.size()]);
	}

	public Object getPropertyValue(Object id) {
		return properties.get(id);
	}

	public boolean isPropertySet(Object id) {
		return properties.containsKey(id);
	}

	public void resetPropertyValue(Object id) {
		properties.remove(id);
	}

	/**
	 * Null, or the "null" that the button group choice gives for none, unsets the property.
	 */
	public void setPropertyValue(Object id, Object value) {
		if (value == null || "null".equals(value))
			properties.remove(id);
		else
			properties.put(id, value);
	}
}
