// Stand-in for cocos2d-android's CCTouchDispatcher (the engine is served by no registry): hands each
// MotionEvent of the CCGLSurfaceView to the registered layers that are in the running scene.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher instance = new CCTouchDispatcher();
	private final List<CCLayer> delegates = new ArrayList<CCLayer>();

	public static CCTouchDispatcher sharedDispatcher() {
		return instance;
	}

	public void addTargetedDelegate(CCLayer layer, int priority, boolean swallowsTouches) {
		if (!delegates.contains(layer))
			delegates.add(layer);
	}

	public void removeDelegate(CCLayer layer) {
		delegates.remove(layer);
	}

	public boolean touchesEvent(MotionEvent event) {
		for (CCLayer layer : new ArrayList<CCLayer>(delegates)) {
			CCNode node = layer;
			while (node != null && node != CCDirector.sharedDirector().getRunningScene())
				node = node.getParent();
			if (node == null)
				continue;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			default:
				layer.ccTouchesEnded(event);
			}
		}
		return true;
	}
}
