/*
 * Settings panel for composing mail: a titled font field, three checkboxes and a scrollable
 * signature area stacked down one GridBag column. The constructor fills the widgets from static
 * fields, and apply() writes the widget values back to them. The stored values are therefore
 * shared by every instance and last only while the class stays loaded. A panel built after apply()
 * shows the applied values, and edits that were never applied are lost.
 */
package jgui.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ComposePanel extends JPanel implements Appliable {

	private JLabel labelFontSettings = new JLabel("Font settings : ");
	private JCheckBox ccFieldsCheck = new JCheckBox("Show CC fields");
	private JCheckBox includeMessagesCheck =
		new JCheckBox("Include messages in reply");
	private JCheckBox signatureCheck = new JCheckBox("Signature :");
	private JTextArea textareaSignature = new JTextArea(5, 20);
	private JTextField textFontSettings = new JTextField(20);

	/**
	 * Values applied last, shown again by the next panel of this run.
	 */
	private static String fontSettings = "";
	/**
	 * These booleans default to false until the first apply().
	 */
	private static boolean ccFields, includeMessages, signature;
	private static String signatureText = "";

	public ComposePanel() {
		super();
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		Border b =
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Font settings",
				TitledBorder.LEFT,
				TitledBorder.TOP);
		JPanel panel = new JPanel();
		panel.add(textFontSettings);
		panel.setBorder(b);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.ipadx = 10;
		gbc.ipady = 10;
		// The 20-pixel top inset is set for the first row only. It is reset to 0 straight after,
		// so later rows have no top gap.
		gbc.insets.top = 20;
		gbc.insets.left = 20;
		add(panel, gbc);
		gbc.insets.top = 0;
		gbc.gridy++;
		add(ccFieldsCheck, gbc);
		gbc.gridy++;
		add(includeMessagesCheck, gbc);
		gbc.gridy++;
		add(signatureCheck, gbc);
		// Left and right insets of 40 indent the signature area relative to the checkboxes above
		// it.
		gbc.insets.left = 40;
		gbc.insets.right = 40;
		gbc.gridy++;
		add(new JScrollPane(textareaSignature), gbc);

		// These values come from the last apply() of any ComposePanel in this run, or else the
		// defaults: empty strings and false.
		textFontSettings.setText(fontSettings);
		ccFieldsCheck.setSelected(ccFields);
		includeMessagesCheck.setSelected(includeMessages);
		signatureCheck.setSelected(signature);
		textareaSignature.setText(signatureText);
	}

	public void apply() {
		fontSettings = textFontSettings.getText();
		ccFields = ccFieldsCheck.isSelected();
		includeMessages = includeMessagesCheck.isSelected();
		signature = signatureCheck.isSelected();
		signatureText = textareaSignature.getText();
	}

}
