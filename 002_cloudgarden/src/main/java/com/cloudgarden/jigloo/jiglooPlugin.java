package com.cloudgarden.jigloo;

/**
 * Facts about the platform the designer runs on.
 */
public class jiglooPlugin {

	public static boolean isMacOS() {
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}
}
