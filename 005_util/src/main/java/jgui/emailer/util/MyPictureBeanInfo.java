/*
 * Lists two bean properties of MyPicture, directory and imageIcon, each tied by name to its getter
 * and setter, so introspection reports them through this class. If a descriptor cannot be built,
 * the stack trace is printed and the superclass's default result is returned instead.
 */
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

  /************************************************************************
   *
   * Returns our property descriptors
   *
   ***********************************************************************/
  public PropertyDescriptor[] getPropertyDescriptors() {

    PropertyDescriptor[] array;

    try {

      // The constructor throws IntrospectionException if a named accessor is not found on
      // MyPicture, so renaming getDirectory or setDirectory there lands in the catch below.
      PropertyDescriptor pdescDirectory =
        new PropertyDescriptor("directory", MyPicture.class, "getDirectory", "setDirectory");

      PropertyDescriptor pdescImageIcon =
        new PropertyDescriptor("imageIcon", MyPicture.class, "getImageIcon", "setImageIcon");

      array = new PropertyDescriptor[] { pdescDirectory, pdescImageIcon } ;

    }
    catch (IntrospectionException exc) {
      exc.printStackTrace();
      // SimpleBeanInfo returns null here, which leaves property discovery to the Introspector's
      // default reflection.
      return super.getPropertyDescriptors();
    }

    return array;
  }

}
