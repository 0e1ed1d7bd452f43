// Stand-in for cocos2d-android's CCRepeatForever (the engine is served by no registry): restarts its action
// each time it is done.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCIntervalAction action;

	public static CCRepeatForever action(CCIntervalAction action) {
		return new CCRepeatForever(action);
	}

	protected CCRepeatForever(CCIntervalAction action) {
		this.action = action;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void step(float dt) {
		action.step(dt);
		if (action.isDone())
			action.start(target);
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
