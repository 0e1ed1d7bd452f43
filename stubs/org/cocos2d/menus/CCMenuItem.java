// Stand-in for cocos2d-android's CCMenuItem (the engine is served by no registry): activate() calls the
// target's selector, a public method taking the item; a disabled item, or an unknown selector, does nothing.
package org.cocos2d.menus;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private Object target;
	private Method selector;
	private boolean enabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		try {
			this.selector = target.getClass().getMethod(selector, Object.class);
		} catch (NoSuchMethodException e) {
			this.selector = null;
		}
	}

	public void setIsEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void unselected() {
	}

	public void activate() {
		if (!enabled || selector == null)
			return;
		try {
			selector.invoke(target, this);
		} catch (Exception e) {
			throw new RuntimeException(selector.getName(), e);
		}
	}
}
