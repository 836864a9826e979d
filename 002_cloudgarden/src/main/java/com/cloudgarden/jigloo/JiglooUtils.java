package com.cloudgarden.jigloo;

/**
 * String helpers used when code is generated.
 */
public class JiglooUtils {

	/**
	 * Replaces every occurrence of from in src by to, left to right; what to brings in is not
	 * searched again.
	 */
	public static String replace(String src, String from, String to) {
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int pos = src.indexOf(from);
		while (pos >= 0) {
			sb.append(src.substring(start, pos)).append(to);
			start = pos + from.length();
			pos = src.indexOf(from, start);
		}
		return sb.append(src.substring(start)).toString();
	}

	/**
	 * The string without leading and trailing white space; null stays null.
	 */
	public static String trim(String s) {
		return s == null ? null : s.trim();
	}
}
