package jgui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import jgui.gui.SettingsDialog;
import jgui.model.ContactsModel;

/**
 * No icon is set, so this action has only a name and key bindings.
 */
public class OptionsAction extends AbstractAction implements Action {
	private Component frame;
	
	public OptionsAction(Component frame) {
		this.frame = frame;
		putValue(SHORT_DESCRIPTION, "Options");
		putValue(LONG_DESCRIPTION, "To set the options");
		putValue(NAME, "Options");
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F7, ActionEvent.CTRL_MASK));
		// P is also the mnemonic of PasteAction.
		putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
	}

	/**
	 * The applet's form: the model is not used, and the applet only owns the dialog.
	 */
	public OptionsAction(Component frame, ContactsModel model) {
		this(frame);
	}
	
	public void actionPerformed(ActionEvent arg0) {
		// A new SettingsDialog is built on every invocation, with the window holding the frame
		// passed to it.
		new SettingsDialog(JOptionPane.getFrameForComponent(frame));
	}
}
