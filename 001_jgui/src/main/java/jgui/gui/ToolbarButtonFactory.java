package jgui.gui;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * @description  Toolbar button factory.
 */
public class ToolbarButtonFactory {
 public static JButton createButton(Action action) {
  // Icon must be an ImageIcon or null; values are copied once, not tracked.
  JButton button = new JButton((ImageIcon) action.getValue(Action.SMALL_ICON));
  button.setToolTipText((String) action.getValue(Action.SHORT_DESCRIPTION));
  button.addActionListener(action);
  // Taking no focus, an edit button leaves the edit to the component that has it.
  button.setRequestFocusEnabled(false);
  return (button);
 }
}
