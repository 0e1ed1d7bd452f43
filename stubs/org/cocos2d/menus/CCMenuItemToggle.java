// Stand-in for cocos2d-android's CCMenuItemToggle (the engine is served by no registry): on activation it
// switches to its next item, then calls its selector.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items;
	private int selectedIndex = 0;

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	protected CCMenuItemToggle(Object target, String selector, CCMenuItem... items) {
		super(target, selector);
		this.items = items;
		contentSize = items[0].getContentSize();
	}

	@Override
	public void activate() {
		selectedIndex = (selectedIndex + 1) % items.length;
		contentSize = items[selectedIndex].getContentSize();
		super.activate();
	}
}
