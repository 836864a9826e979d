package com.cloudgarden.jigloo.wrappers;

import com.cloudgarden.jigloo.FormComponent;
import com.cloudgarden.jigloo.JavaClassManipulator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This interface defines the methods that all wrapper classes must provide. A wrapper wraps a more complex object in a class that can be used by the 
 * property editors through a uniform interface.
 */

public interface IWrapper {

	/**
	 * Generates XML for this wrapper.
	 * @param prop The property element for this property that should be written to.
	 * @param document The document the element is to be built in - this is neccesary to allow elements to be built.
	 * @param indent1 The indent for the property that is writing itself
	 * @param indent2 The indent at which to write this wrapper itself 
	 */		
	public void generateXML(Element prop, Document document, String indent1,String indent2);
	
	/**
	 * Returns a copy of this wrapper for the given component.
	 * @param comp2 The FormComponent the copy is made for.
	 */
	public IWrapper getCopy(FormComponent comp2);
	
	/**
	 * Gets the value of the wrapped object.
	 * @param obj An object that may be used to obtain the value.
	 */
	public Object getValue(Object obj);

	/**
	 * Gets the Java expression for this wrapper.
	 * @param jcm The JavaClassManipulator being used to manipulate code 
	 */
	public abstract String getJavaConstructor(JavaClassManipulator jcm);
	/**
	 * @return the value of the object as a String for use in the Property Sheet.
	 */
	public String toString();
}
