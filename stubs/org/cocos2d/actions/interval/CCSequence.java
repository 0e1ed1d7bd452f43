// Stand-in for cocos2d-android's CCSequence (the engine is served by no registry): runs its actions in turn.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/**
 * Unlike cocos2d-android's, time left when one action ends is not passed on.
 */
public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	protected CCSequence(CCAction... actions) {
		this.actions = actions;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		current = 0;
		actions[0].start(target);
	}

	@Override
	public void step(float dt) {
		actions[current].step(dt);
		while (actions[current].isDone() && ++current < actions.length) {
			actions[current].start(target);
			actions[current].step(0);
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
