/*
 * Lays out a Swing container by giving each component that has an AnchorConstraint new bounds from
 * its anchored distances, measured inside the container's insets. Constraints are kept per
 * component in a map: addLayoutComponent fills it, removeLayoutComponent empties it, and
 * layoutContainer reads it. preferredLayoutSize then measures the bounds that layoutContainer
 * left.
 */
package com.cloudgarden.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;

/**
 * Swing layout that holds the anchored edges of each component (see AnchorConstraint) at their
 * distance from the container's edges. A component added without a constraint, and every free
 * edge, keeps the bounds it was given.
 */
public class AnchorLayout implements LayoutManager2 {

	private HashMap constraints = new HashMap();

	public void addLayoutComponent(Component comp, Object constraint) {
		// Any other constraint, null included, is not stored, so layoutContainer passes the
		// component by and its bounds stay as they are.
		if (constraint instanceof AnchorConstraint)
			constraints.put(comp, constraint);
	}

	/**
	 * Adding by name stores nothing, so a component added this way is never moved.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	/**
	 * The distance in pixels for an anchored edge, or -1 for a free one.
	 */
	private static int distance(int value, int type, int size) {
		if (type == AnchorConstraint.ANCHOR_ABS)
			return value;
		// For example, a value of 250 on a width of 400 gives 250 * 400 / 1000 = 100 pixels;
		// integer division drops the fraction.
		if (type == AnchorConstraint.ANCHOR_REL)
			return value * size / 1000;
		return -1;
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		// Width and height are the area inside the insets, and relative distances are taken from
		// it.
		int width = parent.getWidth() - in.left - in.right;
		int height = parent.getHeight() - in.top - in.bottom;
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			AnchorConstraint ac = (AnchorConstraint) constraints.get(comps[i]);
			if (ac == null)
				continue;
			Rectangle b = comps[i].getBounds();
			// A component that has never been sized gets its preferred size, so a free edge has a
			// width or height to keep.
			if (b.isEmpty())
				b.setSize(comps[i].getPreferredSize());
			int left = distance(ac.left, ac.leftType, width);
			int right = distance(ac.right, ac.rightType, width);
			int top = distance(ac.top, ac.topType, height);
			int bottom = distance(ac.bottom, ac.bottomType, height);
			// With both edges anchored, the width follows from them: left 10 and right 20 on a
			// width of 300 put x at in.left + 10 and make the width 270. With only one edge
			// anchored, the width stays and only x moves.
			if (left >= 0 && right >= 0) {
				b.x = in.left + left;
				b.width = width - left - right;
			} else if (left >= 0) {
				b.x = in.left + left;
			} else if (right >= 0) {
				b.x = in.left + width - right - b.width;
			}
			if (top >= 0 && bottom >= 0) {
				b.y = in.top + top;
				b.height = height - top - bottom;
			} else if (top >= 0) {
				b.y = in.top + top;
			} else if (bottom >= 0) {
				b.y = in.top + height - bottom - b.height;
			}
			comps[i].setBounds(b);
		}
	}

	/**
	 * Large enough for every component where it is now.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		Dimension d = new Dimension();
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			Rectangle b = comps[i].getBounds();
			// Bounds already include the left and top insets, because layoutContainer adds them,
			// so only the right and bottom insets are added afterwards.
			d.width = Math.max(d.width, b.x + b.width);
			d.height = Math.max(d.height, b.y + b.height);
		}
		Insets in = parent.getInsets();
		d.width += in.right;
		d.height += in.bottom;
		return d;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
