// Stand-in for cocos2d-android's CCSprite (the engine is served by no registry): an image of the assets,
// sized from its file; it draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
	public static CCSprite sprite(String path) {
		return new CCSprite(path);
	}

	protected CCSprite(String path) {
		setTexture(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public void setTexture(CCTexture2D texture) {
		contentSize = texture.getContentSize();
	}
}
