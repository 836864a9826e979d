/*
 * Builds a Swing panel of four fixed-size buttons under AnchorLayout and shows it in a frame from
 * main. initGUI creates the buttons and sets each one's text, preferred size, size and bounds
 * before adding it to the panel. It calls the empty preInitGUI and postInitGUI hooks before and
 * after, and any exception is printed rather than thrown.
 */
package com.cloudgarden.layout;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JFrame;

public class AnchorTestSwing extends javax.swing.JPanel {

	JButton button4;
	JButton button3;
	JButton button2;
	JButton button1;

	public AnchorTestSwing() {
		super();
		initGUI();
	}
	
	public void initGUI() {
		try {
			preInitGUI();
			button1 = new JButton();
			button2 = new JButton();
			button3 = new JButton();
			button4 = new JButton();
			
			// The layout is set before the adds, so it is in place when each child and its
			// constraint are added.
			this.setLayout(new AnchorLayout());
			setPreferredSize(new Dimension(329, 223));
			this.setSize(329, 223);
			button1.setText("button1");
			button1.setVisible(true);
			button1.setPreferredSize(new Dimension(96, 50));
			button1.setSize(96, 50);
			button1.setBounds(new Rectangle(23, 23, 96, 50));
			AnchorConstraint button1AnchorConstraint = new AnchorConstraint(10,40,0,0,20,250,40,100);
			this.add(button1, button1AnchorConstraint);
			button2.setText("button2");
			button2.setVisible(true);
			button2.setPreferredSize(new Dimension(78, 47));
			button2.setSize(78, 47);
			button2.setBounds(new Rectangle(174, 38, 78, 47));
			AnchorConstraint button2AnchorConstraint = new AnchorConstraint(0,50,50,50,20,250,40,100);
			this.add(button2, button2AnchorConstraint);
			button3.setText("button3");
			button3.setVisible(true);
			button3.setPreferredSize(new Dimension(84, 48));
			button3.setSize(84, 48);
			button3.setBounds(new Rectangle(38, 105, 84, 48));
			// button3 and button4 are added with no AnchorConstraint, unlike the first two.
			this.add(button3);
			button4.setText("button4");
			button4.setVisible(true);
			button4.setPreferredSize(new Dimension(85, 53));
			button4.setSize(85, 53);
			button4.setBounds(new Rectangle(179, 117, 85, 53));
			this.add(button4);
			this.doLayout();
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
	}
	
	/**
	* Main entry point for the AnchorTestSwing class
	*/
	public static void main(String[] args) {
		showGUI();
	}
	
	/**
	* Shows an AnchorTestSwing panel in a new frame
	*/
	public static void showGUI() {
	try {
		JFrame frame = new JFrame();
		AnchorTestSwing inst = new AnchorTestSwing();
		frame.setContentPane(inst);
		// pack sizes the frame from the panel's preferred size, which initGUI set to 329 by 223.
		frame.pack();
		frame.setVisible(true);
	} catch (Exception e) {
		e.printStackTrace();
		}
	}

}
