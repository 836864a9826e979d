/*
 * Tree node for the outline view that either carries a plain name or stands for a FormComponent,
 * registering itself with that component and taking its names from it. Parent links allow ancestry
 * checks up the tree, and adaptation hands out the component.
 */
package com.cloudgarden.jigloo.views;

import com.cloudgarden.jigloo.FormComponent;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertySource;

public class TreeObject implements IAdaptable {
	private String name;
	private TreeParent parent;
	private FormComponent comp;

	public TreeObject(String name) {
		this.name = name;
	}

	public TreeObject(FormComponent comp) {
		this.comp = comp;
		if (comp != null) {
			this.name = comp.getDisplayName();
			comp.setTreeObject(this);
		}
		if (name == null)
			name = "No Name";
	}

	public FormComponent getFormComponent() {
		return this.comp;
	}

	public String getDisplayName() {
		if (comp == null) {
			return name;
		} else {
			// The cached name is refreshed from the component on every call, falling back to "No
			// Name" when the component gives none.
			this.name = comp.getDisplayName();
			if (name == null)
				name = "No Name";
			return name;
		}
	}

	public String getName() {
		if (comp == null) {
			return name;
		} else {
			return comp.getName();
		}
	}

	public boolean hasParent(TreeParent treeParent) {
		if (parent == null)
			return false;
		else if (parent.equals(treeParent))
			return true;
		else
			return parent.hasParent(treeParent);
	}

	public void setParent(TreeParent parent) {
		this.parent = parent;
	}

	public TreeParent getParent() {
		return parent;
	}

	public String toString() {
		return getDisplayName();
	}

	public Object getAdapter(Class key) {
		if (key == IPropertySource.class || key == FormComponent.class) {
			return comp;
		}
		return null;
	}
}
