/*
 * A 120x120 button that shows the next file from a chosen directory as its icon on each click,
 * wrapping back to the first file after the last. setDirectory must run before clicks show
 * anything. Until then, or when listFiles gives null or an empty array, a click clears the icon
 * and sets a fallback tooltip. main shows the button alone in a window, pointed at the relative
 * "pictures" directory.
 */
package jgui.emailer.util;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

public class PictureBean extends JButton implements ActionListener {
	ImageIcon     _imageIcon;
	
	File          _directory;
  File[]        _portraits;
  int           _currentPortraitIndex;
  
  public PictureBean() { addActionListener(this); }
	
	public Dimension getPreferredSize() {
		return new Dimension(120, 120);
	}
  
  /**
   * Null until setDirectory has run.
   */
  public String getDirectory() { return (_directory == null) ? null : _directory.getAbsolutePath(); }
  public void setDirectory(String value) {	
  	_directory = new File(value);
  	// The listing is taken only here, so files added later are not seen until setDirectory runs
  	// again. It includes every entry, not just images.
  	_portraits = _directory.listFiles(); 
  	// Since getNextImageFile advances before reading, the first click after this shows entry 0.
  	_currentPortraitIndex = -1;
  }
   
	public ImageIcon getImageIcon() { return _imageIcon; }
	/**
	 * With the ImageIcon(String) constructor, the description, and so the tooltip, is the file
	 * name.
	 */
	public void setImageIcon(ImageIcon value) {
		_imageIcon = value;
		if (_imageIcon != null) { setToolTipText(_imageIcon.getDescription()); }
		else { setToolTipText("No portrait available"); } 
		setIcon(_imageIcon);
	}

	// -- ActionListener interface implementation --
	public void actionPerformed(ActionEvent e) {
		String filename = getNextImageFile();
		if (filename == null) {
			setImageIcon(null);
		}  
		else {
			setImageIcon(new ImageIcon(filename));
		}
	}
	
	protected String getNextImageFile() {	
		if (_portraits == null) { return null; }
		if (_portraits.length == 0) { return null; }
			
	  // Advance, then wrap: with 3 files, successive clicks show 0, 1, 2, 0.
	  _currentPortraitIndex = (_currentPortraitIndex+1) % _portraits.length;
	  return _portraits[_currentPortraitIndex].getAbsolutePath();
	}

	public static void main(String args[]) {
		JFrame frame = new JFrame();
		// Closing the window ends the whole JVM.
		frame.addWindowListener(new WindowAdapter() {
			/* anonymous inner class */
			public void windowClosing(WindowEvent e) { System.exit(0); } 
		});
		
		PictureBean pict = new PictureBean();
		pict.setDirectory("pictures");  
		frame.setContentPane(pict); 
		
		frame.pack();
		frame.setVisible(true);
	}
}
