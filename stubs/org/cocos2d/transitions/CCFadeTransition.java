// Stand-in for cocos2d-android's CCFadeTransition (the engine is served by no registry): no fade, the scene
// itself is handed back.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition {
	public static CCScene transition(float duration, CCScene scene) {
		return scene;
	}
}
