/*
 * Places SWT controls in five regions, north, south, east, west and center, inside a margin with
 * spacing between regions. initialize measures each child, records which control fills which
 * region and derives the preferred total size. computeSize and layout rerun it only when
 * flushCache is set or the child count changes, so the measured sizes otherwise carry over between
 * calls. layout gives north and south the full inner width and splits the remaining height among
 * west, center and east.
 */
package com.cloudgarden.layout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class BorderLayout extends Layout {
	private int margin = 5;

	private int spacing = 5;

	int maxWidth;

	int maxHeight;

	public BorderLayout() {

	}

	public BorderLayout(int spacing, int margin) {
		this.spacing = spacing;
		this.margin = margin;
	}

	/**
	 * A disposed child makes the reported size a fixed 100 by 100. Otherwise a given hint is
	 * returned as is, and only a SWT.DEFAULT hint is replaced by the measured total.
	 */
	protected Point computeSize(Composite composite, int wHint, int hHint,
			boolean flushCache) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i].isDisposed())
				return new Point(100, 100);
		}
		if (flushCache || numChildren != children.length)
			initialize(children, composite);
		int width = wHint;
		int height = hHint;
		if (wHint == SWT.DEFAULT)
			width = maxWidth;
		if (hHint == SWT.DEFAULT)
			height = maxHeight;
		return new Point(width, height);

	}

	/**
	 * Starts at -1 so the first computeSize or layout call always runs initialize.
	 */
	int numChildren = -1;

	int topSpace;

	int botSpace;

	int leftSpace;

	int rightSpace;

	Point wSize, eSize, nSize, sSize, cSize;

	public int getMargin() {
		return margin;
	}

	public int getSpacing() {
		return spacing;
	}

	void initialize(Control children[], Composite comp) {
		maxWidth = 0;
		maxHeight = 0;

		nSize = new Point(0, 0);
		sSize = new Point(0, 0);
		eSize = new Point(0, 0);
		wSize = new Point(0, 0);
		cSize = new Point(0, 0);
		// The regions are found again, so a disposed control no longer holds one.
		north = south = east = west = center = null;

		Rectangle rec = comp.getClientArea();
		numChildren = children.length;
		for (int i = 0; i < children.length; i++) {
			if (children[i].isDisposed())
				return;
			Object ld = children[i].getLayoutData();
			// Children without BorderData become the center. When several controls claim one
			// region, the last one listed keeps it, and a type outside 1 to 5 puts the control in
			// no region, so layout never positions it.
			if (ld instanceof BorderData) {
				BorderData bd = (BorderData) ld;
				int type = bd.getType();
				int width = bd.widthHint;
				if (width == SWT.DEFAULT)
					width = rec.width;
				width -= 2 * margin;
				if (width < 1)
					width = 1;
				int height = bd.heightHint;
				if (height == SWT.DEFAULT)
					height = rec.height;
				height -= 2 * margin;
				if (height < 1)
					height = 1;
				// type codes: 1 north, 2 south, 3 east, 4 west, 5 center
				if (type == 5) {
					center = children[i];
					cSize = center.computeSize(width, height, true);
				} else if (type == 1) {
					north = children[i];
					// North and south are measured against the inner width with the raw height
					// hint, and east and west against the inner height with the raw width hint.
					nSize = north.computeSize(width, bd.heightHint, true);
				} else if (type == 2) {
					south = children[i];
					sSize = south.computeSize(width, bd.heightHint, true);
				} else if (type == 3) {
					east = children[i];
					eSize = east.computeSize(bd.widthHint, height, true);
				} else if (type == 4) {
					west = children[i];
					wSize = west.computeSize(bd.widthHint, height, true);
				}
			} else {
				int width = rec.width - 2 * margin;
				if (width < 1)
					width = 1;
				int height = rec.height - 2 * margin;
				if (height < 1)
					height = 1;
				center = children[i];
				cSize = center.computeSize(width, height, true);
			}
		}

		topSpace = 0;
		botSpace = 0;
		leftSpace = 0;
		rightSpace = 0;
		if (north != null)
			topSpace = spacing;
		if (south != null)
			botSpace = spacing;
		if (west != null)
			leftSpace = spacing;
		if (east != null)
			rightSpace = spacing;

		// Example with margin and spacing 5, north 200x30, west 50x60 and center 100x80: width is
		// 50+5+100 = 155, raised to north's 200, plus 10 gives 210. Height is the tallest middle
		// region, 80, plus 30 + 5 + 10, giving 125.
		maxWidth = wSize.x + leftSpace + cSize.x + eSize.x + rightSpace;
		if (nSize.x > maxWidth) {
			maxWidth = nSize.x;
		}
		if (sSize.x > maxWidth) {
			maxWidth = sSize.x;
		}
		maxWidth += 2 * margin;

		maxHeight = eSize.y;
		if (cSize.y > maxHeight) {
			maxHeight = cSize.y;
		}
		if (wSize.y > maxHeight) {
			maxHeight = wSize.y;
		}
		maxHeight += nSize.y + sSize.y + topSpace + botSpace + 2 * margin;
	}

	protected void layout(Composite composite, boolean flushCache) {
		Control children[] = composite.getChildren();
		if (flushCache || numChildren != children.length)
			initialize(children, composite);
		Rectangle rect = composite.getClientArea();

		int width = rect.width - 2 * margin; // make them the correct size
		int height = rect.height - 2 * margin;
		int insideHeight = height - nSize.y - sSize.y - topSpace - botSpace;
		int insideWidth = width - eSize.x - wSize.x - leftSpace - rightSpace;

		// If any region's control is disposed, no control is moved at all.
		if (north != null && north.isDisposed())
			return;
		if (south != null && south.isDisposed())
			return;
		if (east != null && east.isDisposed())
			return;
		if (west != null && west.isDisposed())
			return;
		if (center != null && center.isDisposed())
			return;
		if (north != null)
			north.setBounds(margin, margin, width, nSize.y);
		if (east != null)
			east.setBounds(margin + width - eSize.x,
					margin + nSize.y + topSpace, eSize.x, insideHeight);
		if (west != null)
			west.setBounds(margin, margin + nSize.y + topSpace, wSize.x,
					insideHeight);
		if (south != null)
			south.setBounds(margin, margin + height - sSize.y, width, sSize.y);
		// Continuing the example with a 210x125 client area: the inner size is 200x115, so north
		// goes to (5,5,200,30), west to (5,40,50,80) and center to (60,40,145,80).
		if (center != null)
			center.setBounds(margin + wSize.x + leftSpace, margin + nSize.y
					+ topSpace, insideWidth, insideHeight);
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	private Control north, south, east, west, center;
}
