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

/**
 * A JavaBean to show pictures. Click it to see the next picture in the
 * specified directory.
 */

public class PictureBean extends JButton implements ActionListener {

    ImageIcon _imageIcon;
    File _directory;
    File[] _portraits;
    /**
     * Position in _portraits of the picture shown. It is reset to -1, none yet, whenever the
     * directory changes.
     */
    int _currentPortraitIndex;

    public PictureBean() {
        addActionListener(this);
    }

    /**
     * A fixed 120x120 size keeps the layout the same whatever image is shown.
     */
    public Dimension getPreferredSize() {
        return new Dimension(120, 120);
    }

    public String getDirectory() {
        return (_directory == null) ? null : _directory.getAbsolutePath();
    }

    /**
     * Lists every entry in the directory, not only images. listFiles returns null for a path that
     * is not a directory, and getNextImageFile then reports no picture.
     */
    public void setDirectory(String value) {
        _directory = new File(value);
        _portraits = _directory.listFiles();
        _currentPortraitIndex = -1;

    }

    public ImageIcon getImageIcon() {
        return _imageIcon;
    }

    /**
     * A null icon clears the picture and shows the placeholder tooltip.
     */
    public void setImageIcon(ImageIcon value) {
        _imageIcon = value;
        if (_imageIcon != null) {
            setToolTipText(_imageIcon.getDescription());
        }
        else {
            setToolTipText("No portrait available");
        }
        setIcon(_imageIcon);
    }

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
        // returns the absolute path of the next image file,
        // or null if no image file found in the directory
        if (_portraits == null) {
            return null;
        }
        if (_portraits.length == 0) {
            return null;
        }
        // The index advances before the entry is read and wraps at the end. With 3 files and index
        // 2, the next call returns entry 0.
        _currentPortraitIndex = (_currentPortraitIndex + 1)
            % _portraits.length;
        return _portraits[_currentPortraitIndex].getAbsolutePath();
    }

    /***********************************************************************
     * A sample application to test the bean
     ***********************************************************************/

    public static void main(String[] args) {
        // Closing the window exits the VM. The pictures directory is resolved against the working
        // directory.
        JFrame frame = new JFrame();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        PictureBean picture = new PictureBean();
        picture.setDirectory("pictures");
        frame.setContentPane(picture);
        frame.pack();
        frame.setVisible(true);
    }

}
