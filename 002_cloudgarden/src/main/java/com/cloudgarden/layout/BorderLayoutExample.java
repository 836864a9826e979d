package com.cloudgarden.layout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Example: five buttons in the five regions of a BorderLayout.
 */
public class BorderLayoutExample {

	static final String[] REGIONS = { "north", "south", "east", "west", "center" };

	/**
	 * Fills the shell with one button a region, each with the BorderData of its type (1 to 5).
	 */
	public static void fill(Shell shell) {
		shell.setLayout(new BorderLayout());
		for (int type = 1; type <= 5; type++) {
			Button button = new Button(shell, SWT.PUSH);
			button.setText(REGIONS[type - 1]);
			button.setLayoutData(new BorderData(type));
		}
	}

	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		fill(shell);
		shell.setSize(400, 300);
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}
}
