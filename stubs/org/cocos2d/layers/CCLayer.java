// Stand-in for cocos2d-android's CCLayer (the engine is served by no registry): a node that the touch
// dispatcher hands touches to once it is touch-enabled.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	public void setIsTouchEnabled(boolean enabled) {
		// Acts at once here; the engine waits until the layer is running.
		if (enabled)
			registerWithTouchDispatcher();
		else
			CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
	}

	public void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
