// Stand-in for cocos2d-android's CCTextureCache (the engine is served by no registry): loads each image once.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache instance = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return instance;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			texture = new CCTexture2D(path);
			textures.put(path, texture);
		}
		return texture;
	}
}
