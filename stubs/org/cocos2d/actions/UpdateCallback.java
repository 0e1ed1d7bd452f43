// Stand-in for cocos2d-android's UpdateCallback (the engine is served by no registry).
package org.cocos2d.actions;

public interface UpdateCallback {
	void update(float d);
}
