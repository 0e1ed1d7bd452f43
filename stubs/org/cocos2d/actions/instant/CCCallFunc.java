// Stand-in for cocos2d-android's CCCallFunc (the engine is served by no registry): calls its target's
// method, which takes no argument, once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

public class CCCallFunc extends CCAction {
	private final Object callTarget;
	private final String selector;
	private boolean done;

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	protected CCCallFunc(Object target, String selector) {
		this.callTarget = target;
		this.selector = selector;
	}

	@Override
	public void step(float dt) {
		if (done)
			return;
		done = true;
		try {
			callTarget.getClass().getMethod(selector).invoke(callTarget);
		} catch (Exception e) {
			throw new RuntimeException(selector, e);
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
