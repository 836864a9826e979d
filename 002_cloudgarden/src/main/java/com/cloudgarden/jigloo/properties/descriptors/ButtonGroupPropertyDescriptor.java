/*
 * Offers a property value picked from the form's ButtonGroup components. createPropertyEditor
 * gathers the ButtonGroups among the non-visual root's children and builds two parallel arrays,
 * display names and the values they stand for, and stores both on the descriptor. The nested
 * ChoiceCellEditor then reads those arrays to translate between the combo's selected index and the
 * property value, so it relies on createPropertyEditor having filled them.
 */
package com.cloudgarden.jigloo.properties.descriptors;

import com.cloudgarden.jigloo.FormComponent;
import com.cloudgarden.jigloo.wrappers.ButtonGroupWrapper;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ButtonGroupPropertyDescriptor extends FormPropertyDescriptor {

	public ButtonGroupPropertyDescriptor(Object id, String displayName,
			FormComponent comp) {
		super(id, displayName, comp);
	}
	private String[] choices;
	private Object[] objs;
	public CellEditor createPropertyEditor(Composite parent) {
		Vector nonVis = super.comp.getEditor().getNonVisualRoot().getChildren();
		Vector bgs = new Vector(); //list of ButtonGroups in hierarchy 
		for (int i = 0; i < nonVis.size(); i++) {
			FormComponent fc = (FormComponent)nonVis.elementAt(i);
			if(fc.isSubclassOf(javax.swing.ButtonGroup.class)) bgs.add(fc);
		}
		Object[] objs = new Object[bgs.size()+1];
		String[] choices = new String[objs.length];
		objs[0] = "null";
		choices[0] = "<none>";
		int index = 1;
		for (int j = 0; j < bgs.size(); j++) {
			FormComponent fc = (FormComponent)bgs.elementAt(j);
			objs[index]=new ButtonGroupWrapper(fc.getName(), super.comp);
			choices[index]=fc.getName();
			index++;
		}
		this.choices = choices;
		this.objs = objs;
		CellEditor editor = new ChoiceCellEditor(this,parent,super.comp,choices);
		if (getValidator() != null)
			editor.setValidator(getValidator());
		return editor;
	}
	static class ChoiceCellEditor extends ComboBoxCellEditor{
		final ButtonGroupPropertyDescriptor descriptor;
		public ChoiceCellEditor(ButtonGroupPropertyDescriptor descriptor, Composite parent, FormComponent comp, String[] items) {
			super(parent, items,SWT.NONE);
			this.descriptor=descriptor;
		}
		protected Object doGetValue() {
			Object o = super.doGetValue();
			int index = ((Integer)o).intValue();
			if(descriptor.objs != null)return descriptor.objs[index]; else return descriptor.choices[index];
		}
		protected void doSetValue(Object value) {
			Integer val = new Integer(0);
			if(value != null)
				for (int i = 0; i < descriptor.choices.length; i++) {
					if(value.toString().equals(descriptor.choices[i]) || (descriptor.objs != null && value.equals(descriptor.objs[i]))) val = new Integer(i);
				}
			super.doSetValue(val);
		}
		

	}
}
