// Stand-in for cocos2d-android's CCMenuItemImage (the engine is served by no registry): a CCMenuItemSprite
// whose images are loaded from the assets.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		CCSprite.sprite(selected);
		return new CCMenuItemImage(CCSprite.sprite(normal), target, selector);
	}

	public static CCMenuItemImage item(String normal, String selected, String disabled, Object target, String selector) {
		CCMenuItemImage item = item(normal, selected, target, selector);
		item.setDisabledImage(CCSprite.sprite(disabled));
		return item;
	}

	protected CCMenuItemImage(CCSprite normal, Object target, String selector) {
		super(normal, target, selector);
	}
}
