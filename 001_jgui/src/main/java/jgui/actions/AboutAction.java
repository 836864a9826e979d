/*
 * Swing action labelled "About..." with mnemonic A. When triggered, it shows a modal information
 * message titled "About" over the parent component given to the constructor.
 */
package jgui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

public class AboutAction extends AbstractAction implements Action {
	private Component parent;

	public AboutAction() {
		this(null);
	}

	public AboutAction(Component parent) {
		super();
		this.parent = parent;
		putValue(SHORT_DESCRIPTION , "About");
		putValue(LONG_DESCRIPTION , "About");
		putValue(NAME , "About...");
		// The mnemonic lets Alt+A, or plain A in an open menu, fire the action when it backs a
		// menu item or button.
		putValue(MNEMONIC_KEY , new Integer(KeyEvent.VK_A));
	}

	/* (non-Javadoc)
	  * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	  */
	public void actionPerformed(ActionEvent arg0) {
		// A null parent makes JOptionPane centre the dialog on a default frame.
		JOptionPane.showMessageDialog(parent, "Contacts", "About", JOptionPane.INFORMATION_MESSAGE);
	}
}
