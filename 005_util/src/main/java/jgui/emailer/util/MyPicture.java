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

/************************************************************************
 *
 * This class provides a button that a user can click on to view a picture
 *
 ***********************************************************************/
public class MyPicture extends JButton implements ActionListener {

  /**
   * Icon currently shown on the button; null means no portrait.
   */
  ImageIcon _imageIcon;

  java.io.File _directory;

  java.io.File[] _portraits;

  /**
   * Index of the file last shown; setDirectory resets it to -1, none yet.
   */
  int _currentPortraitIndex;

  /************************************************************************
   *
   * Ctor
   *
   ***********************************************************************/
  public MyPicture () {

    //
    // Add ourselves to the button click chain
    //
    this.addActionListener(this);
  }

  /************************************************************************
   *
   * Standard override. Returns our preferred size
   *
   ***********************************************************************/
  public Dimension getPreferredSize () {

    // Fixed at 120 by 120 whatever the image size; images are not scaled to fit.
    return new Dimension(120, 120);
  }

  /************************************************************************
   *
   * Returns the current directory.
   *
   ***********************************************************************/
  public String getDirectory () {

    // Null until setDirectory has run.
    return (this._directory == null) ? null : this._directory.getAbsolutePath();
  }

  /************************************************************************
   *
   * Sets the current directory. This causes us to grab all the files
   *  from the directory
   *
   ***********************************************************************/
  public void setDirectory (String value) {

    // A relative path resolves against the working directory.
    this._directory = new java.io.File(value);

    //
    // Load up the portraits
    //
    this._portraits = this._directory.listFiles();

    //
    // Reset our index
    //
    this._currentPortraitIndex = -1;

  }

  /************************************************************************
   *
   * Returns the current image.
   *
   ***********************************************************************/
  public ImageIcon getImageIcon () {

    return this._imageIcon;
  }

  /************************************************************************
   *
   * Sets the current image.
   *
   ***********************************************************************/
  public void setImageIcon (ImageIcon value) {

    this._imageIcon = value;

    //
    // We cheat by using the ImageIcon Description property to display a
    //  helpful tooltip text. If there is no image, we display something else
    //
    if (this._imageIcon != null) {
      this.setToolTipText(this._imageIcon.getDescription());
    }
    else {
      this.setToolTipText("No portrait available");
    }

    this.setIcon(this._imageIcon);
  }

  /************************************************************************
   *
   * If I am clicked, loads the next filename from the directory.
   * If there isn't one, sets our image to null.
   *
   ***********************************************************************/
  public void actionPerformed(ActionEvent e) {

    String filename = this.getNextImageFile();

    if (filename == null) {
      this.setImageIcon(null);
    }
    else {
      // The ImageIcon(String) constructor sets the description to the file path, so the tooltip
      // shows that path.
      this.setImageIcon(new ImageIcon(filename));
    }

  }

  /************************************************************************
   *
   * This helper method returns the next filename in the portraits array,
   *  or null if there is none
   *
   ***********************************************************************/
  protected String getNextImageFile () {

    // listFiles returns null when the path is not a readable directory, and _portraits is null
    // before setDirectory.
    if (_portraits == null) {
      return null;
    }

    if (_portraits.length == 0) {
      return null;
    }

    // The index advances before use, so after setDirectory the first click shows the first listed
    // file; with three files, clicks show 0, 1, 2, 0 and so on. With one file the index stays 0.
    this._currentPortraitIndex = (this._currentPortraitIndex + 1) % this._portraits.length;

    return this._portraits[this._currentPortraitIndex].getAbsolutePath();
  }

  /************************************************************************
   *
   * Simple test
   *
   ***********************************************************************/
  public static void main(String[] args) {

    JFrame frame = new JFrame();

    frame.addWindowListener(new WindowAdapter () {

      public void windowClosing (WindowEvent e) {
        // Closing the window ends the whole test program.
        System.exit(0);
      }

    });

    MyPicture picture = new MyPicture();
    picture.setDirectory("pictures");
    frame.setContentPane(picture);

    frame.pack();
    frame.setVisible(true);
  }

}
