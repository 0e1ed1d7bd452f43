// Stand-in for cocos2d-android's CCColorLayer (the engine is served by no registry): a layer of one colour.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	private ccColor4B color;

	public CCColorLayer(ccColor4B color) {
		this.color = color;
	}

	public void setOpacity(int opacity) {
		color = ccColor4B.ccc4(color.r, color.g, color.b, opacity);
	}
}
