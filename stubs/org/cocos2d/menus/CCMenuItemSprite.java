// Stand-in for cocos2d-android's CCMenuItemSprite (the engine is served by no registry): an item shown by its
// sprites, sized by the normal one.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, target, selector);
	}

	protected CCMenuItemSprite(CCSprite normal, Object target, String selector) {
		super(target, selector);
		contentSize = normal.getContentSize();
	}

	public void setDisabledImage(CCSprite image) {
	}
}
