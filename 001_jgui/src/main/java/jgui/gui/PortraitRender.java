package jgui.gui;

import java.awt.Component;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table renderer that cycles portrait images from a pictures directory over the rows.
 */
public class PortraitRender extends JLabel implements TableCellRenderer {
	private static final File dir;
	private static final File[] files;
	private static ImageIcon[] icons = null;
	private static JLabel[] labels = null;
	static {
		// The path is relative to the working directory and is read once, when the class loads.
		dir = new File(".." + File.separator + "pictures");
		File[] listed = dir.listFiles();
		// listFiles returns null when the directory is missing. An empty array stands in so later
		// length checks hold.
		files = listed != null ? listed : new File[0];
		if (files.length != 0 ) {
			icons = new ImageIcon[files.length];
			labels = new JLabel[files.length];
			for (int i = 0; i < icons.length; i++) {
				icons[i] = new ImageIcon(files[i].getAbsolutePath());
				labels[i] = new JLabel();
				labels[i].setIcon(icons[i]);
			}
		}
	}
	public PortraitRender() {

	}
	public Component getTableCellRendererComponent(JTable t,
									Object value,
									boolean isSelected,
									boolean hasFocus,
								int row,
								int column) {
		if (files.length == 0) {
			return new JLabel("");
		}
		// pictures are reused cyclically across rows
		int index = row%files.length;		
		// Each row's height is set to its picture's height. Setting it repaints the table, so it
		// is set only when it changes, or painting would never end. A file that is no image has
		// no height (-1) and leaves the row as it is.
		if (icons[index].getIconHeight() > 0 && t.getRowHeight(row) != icons[index].getIconHeight())
			t.setRowHeight(row, icons[index].getIconHeight());
		// Labels are shared by every row using the same picture, so the background is reset on
		// every call.
		this.labels[index].setOpaque(true);
		if (isSelected) {
			this.labels[index].setBackground(t.getSelectionBackground());
		} else {
			this.labels[index].setBackground(t.getBackground());
		}
		return this.labels[index];
	}
 
}
