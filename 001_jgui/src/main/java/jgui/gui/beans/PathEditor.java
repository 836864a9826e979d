package jgui.gui.beans;

import java.beans.PropertyEditorSupport;
import java.io.File;

/**
 * @description  Editor used for a bean.
 */
public class PathEditor extends PropertyEditorSupport {
 private String text = "";
 /**
  * Only an existing directory is kept, as an absolute path, and handed on as the editor's value;
  * otherwise the old text stays.
  */
 public void setAsText(String text) throws IllegalArgumentException {
  File f = new File(text);
  if (f.exists() && f.isDirectory()) {
   this.text = f.getAbsolutePath();
   setValue(this.text);
  } else {
   throw new IllegalArgumentException("The directory provided is not valid");
  }
 }

 public String getAsText() {
  // A value set by a builder tool shows as it is.
  return (getValue() != null) ? getValue().toString() : this.text;
 }
}
