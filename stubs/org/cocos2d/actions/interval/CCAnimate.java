// Stand-in for cocos2d-android's CCAnimate (the engine is served by no registry): shows the frames of its
// animation on its sprite, one after the other, over its time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;

	public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(duration, animation);
	}

	protected CCAnimate(float duration, CCAnimation animation) {
		super(duration);
		this.animation = animation;
	}

	@Override
	public void update(float t) {
		int frames = animation.frames().size();
		((CCSprite) target).setTexture(animation.frames().get(Math.min(frames - 1, (int) (t * frames))));
	}
}
