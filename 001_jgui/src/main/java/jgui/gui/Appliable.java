/*
 * Implemented by settings panels that copy widget values into stored state.
 */
package jgui.gui;

public interface Appliable {
	void apply();
}
