/*
 * Builds a settings panel with a look-and-feel combo and a language combo, each listing display
 * names that a HashMap turns back into a look-and-feel class name or a Locale. The constructor
 * preselects the current values; apply() installs the chosen look and feel on the parent frame and
 * stores the chosen locale through ContactLocale.
 */
package jgui.gui;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jgui.gui.locale.ContactLocale;

public class DisplayPanel extends JPanel implements Appliable {
	private Locale[] locales = new Locale[] { Locale.FRENCH, Locale.ENGLISH };
	private HashMap name2LAF = new HashMap();
	private HashMap name2Locale = new HashMap();

	private JLabel labelLafSettings = new JLabel(ContactLocale.getBundle().getString("lafLabel"));
	private JLabel labelLanguageSettings = new JLabel(ContactLocale.getBundle().getString("langLabel"));


	private DefaultComboBoxModel modelLaf = new DefaultComboBoxModel();
	private DefaultComboBoxModel modelLanguage = new DefaultComboBoxModel();

	private JComboBox comboLaf = new JComboBox(modelLaf);
	private JComboBox comboLanguage = new JComboBox(modelLanguage);

	private Frame parent;
	public DisplayPanel(Frame parent) {
		this.parent = parent;

		for (int i = 0; i < locales.length; i++) {
			this.modelLanguage.addElement(locales[i].getDisplayName());
			// Names are language names in the default locale, e.g. "French" on an English system;
			// the same string keys both the combo and the map, so they must stay in step.
			this.name2Locale.put(locales[i].getDisplayName(), locales[i]);
		}

		// Preselects the language the program keeps: the one chosen or stored, else the default
		// locale's language ("English" for en_US).
		Locale kept = (ContactLocale.getLocaleToSave() != null) ? ContactLocale.getLocaleToSave() : Locale.getDefault();
		// If the kept language is neither French nor English, its name is not in the model and the
		// non-editable combo keeps its first item, French.
		this.comboLanguage.setSelectedItem(new Locale(kept.getLanguage()).getDisplayName());
		UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels(); 
		for (int i = 0; i < lafs.length; i++) {
			this.name2LAF.put(lafs[i].getName(), lafs[i].getClassName());
			this.modelLaf.addElement(lafs[i].getName());
		}
		this.comboLaf.setSelectedItem(UIManager.getLookAndFeel().getName());

		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.ipadx = 10;
		gbc.ipady = 5;
		gbc.insets.top = 0;
		this.add(this.labelLafSettings, gbc);

		// GridBagLayout copies the constraints on each add, so reusing and changing gbc only
		// affects later components; each combo is indented 20 pixels under its label.
		gbc.insets.top = 0;
		gbc.insets.left = 20;
		gbc.gridy++;
		this.add(this.comboLaf, gbc);

		gbc.gridy++;
		gbc.insets.left = 0;
		gbc.insets.top = 0;
		this.add(this.labelLanguageSettings, gbc);

		gbc.insets.top = 0;
		gbc.insets.left = 20;
		gbc.gridy++;
		this.add(this.comboLanguage, gbc);


	}

	public void apply() {
		try {
			String className = (String)this.name2LAF.get(this.comboLaf.getSelectedItem());
			System.out.println(className);
			// Both settings share one try, so a failing look-and-feel change also skips saving the
			// locale.
			UIManager.setLookAndFeel(className);
			SwingUtilities.updateComponentTreeUI(this.parent);

			ContactLocale.setLocaleToSave((Locale)this.name2Locale.get(this.comboLanguage.getSelectedItem()));
			ContactLocale.save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
