// Stand-in for cocos2d-android's CCColorLayer (the engine is served by no registry): a layer of one colour;
// it draws nothing.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	public CCColorLayer(ccColor4B color) {
	}

	/**
	 * Ignored here, unlike the engine, which stores the opacity.
	 */
	public void setOpacity(int opacity) {
	}
}
