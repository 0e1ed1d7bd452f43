// Stand-in for cocos2d-android's CCAction (the engine is served by no registry): an action that its node
// steps on each tick of the director until it is done.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode target) {
		this.target = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
