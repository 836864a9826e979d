package com.cloudgarden.jigloo.properties.descriptors;

import com.cloudgarden.jigloo.FormComponent;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Describes a property of a form component in the property sheet.
 */
public class FormPropertyDescriptor extends PropertyDescriptor {

	/**
	 * The component whose property this is.
	 */
	protected FormComponent comp;

	public FormPropertyDescriptor(Object id, String displayName, FormComponent comp) {
		super(id, displayName);
		this.comp = comp;
	}
}
