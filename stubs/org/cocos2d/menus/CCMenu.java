// Stand-in for cocos2d-android's CCMenu (the engine is served by no registry): holds its items and lines
// them up; it does no hit-testing: an item is tapped through its activate().
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item);
		return menu;
	}

	public void alignItemsHorizontally() {
		alignItemsHorizontally(5);
	}

	public void alignItemsHorizontally(float padding) {
		align(true, padding);
	}

	public void alignItemsVertically() {
		alignItemsVertically(5);
	}

	public void alignItemsVertically(float padding) {
		align(false, padding);
	}

	// Lines the items up around the menu's position, the first at the left or at the top.
	private void align(boolean horizontal, float padding) {
		float length = -padding;
		for (CCNode item : getChildren())
			length += (horizontal ? item.getContentSize().width : item.getContentSize().height) + padding;
		float pos = -length / 2;
		for (CCNode item : getChildren()) {
			float size = horizontal ? item.getContentSize().width : item.getContentSize().height;
			if (horizontal)
				item.setPosition(pos + size / 2, 0);
			else
				item.setPosition(0, -pos - size / 2);
			pos += size + padding;
		}
	}
}
