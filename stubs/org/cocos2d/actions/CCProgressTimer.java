// Stand-in for cocos2d-android's CCProgressTimer (the engine is served by no registry): a sprite of the
// assets; it draws nothing.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;

public class CCProgressTimer extends CCSprite {
	public static CCProgressTimer progress(String path) {
		return new CCProgressTimer(path);
	}

	protected CCProgressTimer(String path) {
		super(path);
	}

	public void setType(int type) {
	}

	/**
	 * The percentage is dropped here, unlike cocos2d, where the timer keeps it and redraws by it.
	 */
	public void setPercentage(float percentage) {
	}
}
