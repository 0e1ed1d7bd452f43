// Stand-in for cocos2d-android's CCDelayTime (the engine is served by no registry): waits its time.
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {
	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}

	protected CCDelayTime(float duration) {
		super(duration);
	}

	@Override
	public void update(float t) {
	}
}
