package jgui.gui.beans;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * @description Bean Info class for additional properties.
 */
public class PortraitBeanInfo extends SimpleBeanInfo {
 /**
  * This method returns an image object that can be used to
  * represent the bean in toolboxes, toolbars, etc. Icon images
  * will typically be GIFs, but may in future include other formats.
  * <p>
  * Beans aren't required to provide icons and may return null from
  * this method.
  * <p>
  * There are four possible flavors of icons (16x16 color,
  * 32x32 color, 16x16 mono, 32x32 mono).  If a bean choses to only
  * support a single icon we recommend supporting 16x16 color.
  * <p>
  * If a bean choses to only support a single icon we recommend
  * supporting 16x16 color.
  * <p>
  * We recommend that icons have a "transparent" background
  * so they can be rendered onto an existing background.
  *
  * @param  iconKind  The kind of icon requested.  This should be
  *    one of the constant values ICON_COLOR_16x16, ICON_COLOR_32x32,
  *    ICON_MONO_16x16, or ICON_MONO_32x32.
  * @return  An image object representing the requested icon.  May
  *    return null if no suitable icon is available.
  */
 public Image getIcon(int iconKind) {
  // loadImage resolves names beside this class and returns null when the file is missing.
  switch (iconKind) {
   case ICON_COLOR_16x16:
    return loadImage("beanc1616.gif");
   case ICON_COLOR_32x32:
    return loadImage("beanc3232.gif");
   case ICON_MONO_32x32:
    return loadImage("beanm3232.gif");
   // Covers ICON_MONO_16x16 and any unknown kind.
   default:
    return loadImage("beanm1616.gif");
  }
 }

 public PropertyDescriptor[] getPropertyDescriptors() {
  PropertyDescriptor[] properties = null;
  try {
   properties = new PropertyDescriptor[2];
   // Tools set "path" through setDirectory; the null write method makes imageIcon read-only.
   properties[0] = new PropertyDescriptor("path", Portrait.class, "getPath", "setDirectory");
   properties[1] = new PropertyDescriptor("imageIcon", Portrait.class, "getImageIcon", null);
   // Tools edit "path" through PathEditor, which accepts only existing directories.
   properties[0].setPropertyEditorClass(PathEditor.class);
  } catch (IntrospectionException e) {
   // Falling back returns null from SimpleBeanInfo, so the Introspector derives properties by
   // reflection.
   return super.getPropertyDescriptors();
  } 
  return properties;
 }
}
