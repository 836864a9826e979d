/*
 * Edits numeric property values as text. The typed string is parsed into a Double, a Float, or
 * otherwise an Integer, chosen by the class given at construction. A string that does not parse
 * yields null.
 */
package com.cloudgarden.jigloo.properties;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class NumberCellEditor extends TextCellEditor {

	Class numberClass;
	public NumberCellEditor(Composite cb, Class numberClass) {
		super(cb,SWT.NONE);
		this.numberClass = numberClass;
	
		
	}
	 protected Object doGetValue() {
		 	Object s = super.doGetValue();
		 	if(s == null) return null;
		 	try{
		 	
		 		if(numberClass.equals(Double.class)) return new Double((String)s);
		 		else if(numberClass.equals(Float.class)) return new Float((String)s);
		 		else return new Integer((String)s);
		 	}
		 	catch(NumberFormatException e){
		 		return null;
		 	}
	 }
	 protected void doSetValue(Object value) {
		super.doSetValue(value.toString());
	}
}
