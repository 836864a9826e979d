/*
 * Declares operations on child Controls: hiding and hidden checks, moving and placing by position,
 * layout and clearing.
 */
package com.cloudgarden.jigloo;

import org.eclipse.swt.widgets.Control;

public interface IWidgetManager {

	void hide(Control child);

	void moveTo(Control child, int pos);

	void moveUp(Control ctl);

	void moveDown(Control ctl);

	void setChildAt(int pos, Control child);

	boolean isHidden(Control ctl);

	void layout(boolean b);

	void clearAll();

}
