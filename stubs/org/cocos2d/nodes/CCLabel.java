// Stand-in for cocos2d-android's CCLabel (the engine is served by no registry): keeps its text; it draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	public enum TextAlignment {
		LEFT, CENTER, RIGHT
	}

	private String string;

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		label.contentSize = dimensions;
		return label;
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return makeLabel(string, CGSize.make(string.length() * fontSize / 2, fontSize), TextAlignment.CENTER, fontName, fontSize);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	/**
	 * This stub ignores the colour, while cocos2d-android tints the label's text.
	 */
	public void setColor(ccColor3B color) {
	}
}
