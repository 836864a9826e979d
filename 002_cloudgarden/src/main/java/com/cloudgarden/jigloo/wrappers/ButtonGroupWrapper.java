/*
 * Refers to a ButtonGroup component by name as a property value. The name is read from a form's
 * XML and written back as a ButtonGroup element, and it is resolved to the group's object only
 * when getValue runs.
 */
package com.cloudgarden.jigloo.wrappers;

import com.cloudgarden.jigloo.FormComponent;
import com.cloudgarden.jigloo.JavaClassManipulator;
import com.cloudgarden.jigloo.editors.FormEditor;
import com.cloudgarden.jigloo.properties.NodeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ButtonGroupWrapper implements IWrapper {

	private FormComponent comp;
	private String compName;
	private FormEditor editor;
	public ButtonGroupWrapper(String compName2, FormComponent comp2) {
		compName = compName2;
		editor = comp2.getEditor();
	}
	
	public ButtonGroupWrapper(Node node, FormComponent comp2) {
		editor = comp2.getEditor();
		// Netbeans forms keep the name in a ComponentRef child's name attribute. Other forms use
		// the value attribute of a ButtonGroup child, or of the node itself when that child is
		// absent, which is the shape generateXML writes.
		if(editor.isNetbeans()){
			Node cn = NodeUtils.getChildNodeByName("ComponentRef", node);
			compName = NodeUtils.getAttribute("name",cn);
		}
		else{
			Node cn = NodeUtils.getChildNodeByName("ButtonGroup", node);
			if(cn == null) cn = node;
			compName = NodeUtils.getAttribute("value",cn);
		}
	}
	
	public void generateXML(Element prop, Document document, String indent1, String indent2) {
			prop.setAttribute("type","ButtonGroup");
			Element loc = document.createElement("ButtonGroup");
			prop.appendChild(document.createTextNode("\n"+indent1+indent2));
			prop.appendChild(loc);
			loc.setAttribute("value",compName);
			prop.appendChild(document.createTextNode("\n"+indent1));
	}
	
	public IWrapper getCopy(FormComponent comp2) {
		return new ButtonGroupWrapper(this.compName,comp2);
	}
	
	public Object getValue(Object obj) {
		// The lookup is by name at call time and gives null when no component has that name.
		FormComponent fc = editor.getComponentByName(compName);
		if(fc == null) return null;
		return fc.getNonVisualObject();
	}
	
	public String getJavaConstructor(JavaClassManipulator jcm) {
		return compName;
	}
	
	public String toString() {
		return compName;
	}
}
