package com.cloudgarden.layout;

import org.eclipse.swt.SWT;

/**
 * Layout data of a control in a BorderLayout: its region and, optionally, its size.
 */
public class BorderData {

	/**
	 * Hinted width and height; SWT.DEFAULT lets BorderLayout size the control.
	 */
	public int widthHint = SWT.DEFAULT;

	public int heightHint = SWT.DEFAULT;

	private int type;

	/**
	 * @param type the region: 1 north, 2 south, 3 east, 4 west, 5 center
	 */
	public BorderData(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
