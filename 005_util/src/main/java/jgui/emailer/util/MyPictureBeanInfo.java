package jgui.emailer.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/************************************************************************
 *
 * This class describes our properties for bean introspection
 *
 ***********************************************************************/
public class MyPictureBeanInfo extends SimpleBeanInfo {

  /**
   * Cached MyPicture class, loaded by name on first use.
   */
  static Class myPictureClass;

  /************************************************************************
   *
   * Returns our property descriptors
   *
   ***********************************************************************/
  public PropertyDescriptor[] getPropertyDescriptors() {

    PropertyDescriptor[] array;

    try {

      // Each name needs a matching public getter and setter on MyPicture, or PropertyDescriptor
      // throws IntrospectionException.
      PropertyDescriptor pdescDirectory =
        new PropertyDescriptor("directory", myPictureClass == null ? (myPictureClass = loadClass ("jgui.emailer.util.MyPicture")) : myPictureClass, "getDirectory", "setDirectory");

      PropertyDescriptor pdescImageIcon =
        new PropertyDescriptor("imageIcon", myPictureClass == null ? (myPictureClass = loadClass ("jgui.emailer.util.MyPicture")) : myPictureClass, "getImageIcon", "setImageIcon");

      array = new PropertyDescriptor[] { pdescDirectory, pdescImageIcon } ;

    }
    catch (IntrospectionException exc) {
      exc.printStackTrace();
      // SimpleBeanInfo returns null here, which makes the Introspector fall back to reflection.
      return super.getPropertyDescriptors();
    }

    return array;
  }

  static Class loadClass(String className) {

    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // Rethrown as an Error so callers need not handle a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
