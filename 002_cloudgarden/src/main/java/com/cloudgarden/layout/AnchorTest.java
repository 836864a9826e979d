package com.cloudgarden.layout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * SWT sample composite holding four buttons at fixed bounds.
 */
public class AnchorTest extends org.eclipse.swt.widgets.Composite {

	Button button4;
	Button button3;
	Button button2;
	Button button1;

	public AnchorTest(org.eclipse.swt.widgets.Composite parent, int style) {
		super(parent, style);
		initGUI();
	}
	
	public void initGUI() {
		try {
			preInitGUI();
			button1 = new Button(this,SWT.PUSH | SWT.CENTER);
			button2 = new Button(this,SWT.PUSH | SWT.CENTER);
			button3 = new Button(this,SWT.PUSH | SWT.CENTER);
			button4 = new Button(this,SWT.PUSH | SWT.CENTER);
			
			// 329x223 matches the client area that showGUI asks computeTrim for, so the shell fits
			// the composite.
			this.setSize(new org.eclipse.swt.graphics.Point(329,223));
			button1.setText("button1");
			button1.setSize(new org.eclipse.swt.graphics.Point(96,50));
			// setBounds replaces the size set just before with the same width and height, and also
			// sets the position.
			button1.setBounds(new org.eclipse.swt.graphics.Rectangle(23,23,96,50));
			button1.setVisible(true);
			button2.setText("button2");
			button2.setSize(new org.eclipse.swt.graphics.Point(78,47));
			button2.setBounds(new org.eclipse.swt.graphics.Rectangle(174,38,78,47));
			button2.setVisible(true);
			button3.setText("button3");
			button3.setSize(new org.eclipse.swt.graphics.Point(84,48));
			button3.setBounds(new org.eclipse.swt.graphics.Rectangle(38,105,84,48));
			button3.setVisible(true);
			button4.setText("button4");
			button4.setSize(new org.eclipse.swt.graphics.Point(85,53));
			button4.setBounds(new org.eclipse.swt.graphics.Rectangle(179,117,85,53));
			button4.setVisible(true);
			// absolute positioning, the buttons keep the bounds set above
			this.setLayout(null);
			this.layout();
			postInitGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Add your pre-init code in here 	*/
	public void preInitGUI(){
	}
	
	/** Add your post-init code in here 	*/
	public void postInitGUI(){
		this.layout();
	}
	
	/**
	* Main entry point for the AnchorTest class
	*/
	public static void main(String[] args) {
		showGUI();
	}
	
	/**
	* Creates the shell showing an AnchorTest and runs the event loop until it is closed
	*/
	public static void showGUI() {
	try {
		Display display = new Display();
		Shell shell = new Shell(display);
		new AnchorTest(shell, SWT.NULL);
		// FillLayout stretches the single child over the whole client area.
		shell.setLayout(new FillLayout());
		// computeTrim adds the shell's border and title to the 329x223 client size.
		Rectangle shellBounds = shell.computeTrim(0,0,329,223);
		shell.setSize(shellBounds.width, shellBounds.height);
		shell.open();
		
		// SWT specific code to make the application act as a standalone GUI...
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		
	} catch (Exception e) {
		e.printStackTrace();
		}
	}

}
