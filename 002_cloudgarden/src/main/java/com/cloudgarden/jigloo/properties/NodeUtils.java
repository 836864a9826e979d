package com.cloudgarden.jigloo.properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the XML of a form.
 */
public class NodeUtils {

	/**
	 * The first child of node with that name, or null when there is none or node is null.
	 */
	public static Node getChildNodeByName(String name, Node node) {
		if (node == null)
			return null;
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (name.equals(children.item(i).getNodeName()))
				return children.item(i);
		}
		return null;
	}

	/**
	 * The value of the node's attribute of that name, or null when the node is null, not an
	 * element, or has no such attribute.
	 */
	public static String getAttribute(String name, Node node) {
		if (!(node instanceof Element) || !((Element) node).hasAttribute(name))
			return null;
		return ((Element) node).getAttribute(name);
	}
}
