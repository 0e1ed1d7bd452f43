// Stand-in for cocos2d-android's CCIntervalAction (the engine is served by no registry): an action that
// lasts its duration; update(t) sees the part of it that has passed, from 0 to 1.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCAction {
	protected final float duration;
	private float elapsed;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	public abstract void update(float t);
}
