/*
 * Caches SWT fonts under a key joining name, size, style, strikeout and underline with "|".
 * getFont returns the cached font or builds, stores and returns a new one. putFont stores a given
 * font only if its key is free. disposeFonts disposes every cached font and empties the cache.
 */
package com.cloudgarden.jigloo;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.internal.win32.LOGFONT;
import org.eclipse.swt.widgets.Display;

public class FontManager {
	
	//Use a HashMap to cache the fonts we create
	static HashMap fontMap = new HashMap();
	
	/**
	 * Disposes every cached Font and empties the cache, so later requests make new ones.
	 */
	public static void disposeFonts() {
		Iterator iter = fontMap.keySet().iterator();
		while(iter.hasNext()) {
			Object o = iter.next();
			Font f = (Font)fontMap.get(o);
			f.dispose();
		}
		fontMap.clear();
	}
	
	public static void putFont(Font font, String fontName, int size, int style, boolean strikeout,
			boolean underline) {
		// The key has the same layout as in getFont, e.g. "Arial|10|1|false|true", so a font put
		// here is found by a matching getFont call.
		fontName = fontName + "|" + size + "|" + style + "|" + strikeout + "|" + underline;
		if (fontMap.containsKey(fontName))
			return;
		fontMap.put(fontName, font);
	}
	public static Font getFont(String name, int size, int style, boolean strikeout,
			boolean underline) {
		String fontName = name + "|" + size + "|" + style + "|" + strikeout + "|" + underline;
		if (fontMap.containsKey(fontName))
			return (Font)fontMap.get(fontName);
		
		FontData fd = new FontData(name, size, style);
		if (strikeout || underline) {
			// Strikeout and underline are set on the native LOGFONT held by FontData; when that is
			// null the font is created without them.
			LOGFONT lf = fd.data;
			if (lf != null) {
				if (strikeout)
					lf.lfStrikeOut = 1;
				if (underline)
					lf.lfUnderline = 1;
			}
		}
		// Fonts are made on the default Display and stay cached until disposeFonts runs.
		Font f = new Font(Display.getDefault(), fd);
		fontMap.put(fontName, f);
		return f;
	}

}
