// Stand-in for cocos2d-android's CCAnimation (the engine is served by no registry): its frames, loaded from
// the assets.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	private final List<CCTexture2D> frames = new ArrayList<CCTexture2D>();

	/**
	 * Ignores name and delay, unlike the engine.
	 */
	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation();
	}

	public void addFrame(String path) {
		frames.add(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public List<CCTexture2D> frames() {
		return frames;
	}
}
