/*
 * Shows one image at a time from a directory's files in a fixed 120 by 120 label, moving to the
 * next on each mouse click on itself. setDirectory lists the files and resets the position, and
 * each click loads the next one in turn and sets it as icon and tooltip; nothing shows until the
 * first click.
 */
package jgui.gui.beans;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * @description  Bean showing the portrait images of a directory, one after another on each click.
 */
public class Portrait extends JLabel implements MouseListener, Serializable {
 ImageIcon _imageIcon;
 File _directory;
 File[] _portraits;
 int _currentPortraitIndex;


 public Portrait() {
  addMouseListener(  this);
 }

 /**
  * Fixed regardless of the size of the icon being shown.
  */
 public Dimension getPreferredSize() {
  return new Dimension(120, 120);
 }

 public String getPath() {
  // Null until setDirectory has run.
  return (_directory == null) ? null : _directory.getAbsolutePath();
 }

 public void setDirectory(String value) {
  _directory = new File(value);
  // listFiles gives null for a path that is not a readable directory, and getNextImageFile then
  // returns null, which clears the icon.
  _portraits = _directory.listFiles();
  _currentPortraitIndex = -1;
 }
 public ImageIcon getImageIcon() {
  return _imageIcon;
 }
 public void setImageIcon(ImageIcon value) {
  _imageIcon = value;
  // A null icon, as from an empty or unlisted directory, shows the placeholder tooltip instead of
  // a description.
  if (_imageIcon != null)
   setToolTipText(_imageIcon.getDescription());
  else
   setToolTipText("No portrait available");
  this.setIcon(_imageIcon);
 }

 public void actionPerformed(ActionEvent e) {
  String filename =  getNextImageFile();
  if (filename == null) {
   this.setImageIcon(null);
  } else {
   ImageIcon imageIcon = new ImageIcon(filename);
   this.setImageIcon(imageIcon);
  }
 }

 protected String getNextImageFile() {
  if (_portraits == null)
   return null;
  else if (_portraits.length == 0)
   return null;

  // Steps before reading, from -1 after setDirectory, so with three files clicks show entries 0, 1,
  // 2, 0, and so on.
  _currentPortraitIndex = (_currentPortraitIndex + 1) % _portraits.length;
  return _portraits[_currentPortraitIndex].getAbsolutePath();
 }
 public static void main(String arg[]) {
  JFrame frame = new JFrame();
  frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  Portrait picture = new Portrait();
  // Resolved against the working directory, with the platform's separator between the two parts.
  picture.setDirectory(
   new StringBuffer("..").append(File.separator).append("pictures").toString());
  frame.setContentPane(picture);
  frame.pack();
  frame.setVisible(true);
 }
 public void changeImage() {
  String filename = getNextImageFile();
  ImageIcon imageIcon = (filename == null) ? null : new ImageIcon(filename);
    this.setImageIcon(imageIcon);
 }

 // MouseListener implementation

 public void mouseClicked(MouseEvent e) {
  changeImage();
 }
 public void mousePressed(MouseEvent e) {}
 public void mouseReleased(MouseEvent e) {}
 public void mouseEntered(MouseEvent e) {}
 public void mouseExited(MouseEvent e) {}
}
