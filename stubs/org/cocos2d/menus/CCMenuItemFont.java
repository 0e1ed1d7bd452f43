// Stand-in for cocos2d-android's CCMenuItemFont (the engine is served by no registry): an item shown by a label.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;

public class CCMenuItemFont extends CCMenuItem {
	private static int fontSize = 32;
	private static String fontName = "Marker Felt";

	public static void setFontSize(int size) {
		fontSize = size;
	}

	public static void setFontName(String name) {
		fontName = name;
	}

	public static CCMenuItemFont item(String text, Object target, String selector) {
		return new CCMenuItemFont(CCLabel.makeLabel(text, fontName, fontSize), target, selector);
	}

	protected CCMenuItemFont(CCLabel label, Object target, String selector) {
		super(target, selector);
		addChild(label);
		contentSize = label.getContentSize();
	}
}
