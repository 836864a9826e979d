package jgui.gui;

import javax.swing.JFrame;

/**
 * Plays the applet host for ContactsApplet: creates it, calls init() and start(), and shows it in
 * a window.
 */
public class ContactsAppletHost {
	public static void main(String[] args) {
		ContactsApplet applet = new ContactsApplet();
		applet.init();
		applet.start();
		JFrame frame = new JFrame("Contacts applet");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.setSize(500, 400);
		frame.setVisible(true);
	}
}
