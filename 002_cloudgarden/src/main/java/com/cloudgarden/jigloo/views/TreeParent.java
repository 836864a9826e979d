package com.cloudgarden.jigloo.views;

import com.cloudgarden.jigloo.FormComponent;

/**
 * A node of the outline that other nodes hang under.
 */
public class TreeParent extends TreeObject {

	public TreeParent(String name) {
		super(name);
	}

	public TreeParent(FormComponent comp) {
		super(comp);
	}
}
