// Stand-in for cocos2d-android's CCParticleSystem (the engine is served by no registry): an emitter whose
// texture is loaded from the assets; it emits and draws nothing.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

public class CCParticleSystem extends CCNode {
	public void setTexture(CCTexture2D texture) {
	}

	public void setLifeVar(float lifeVar) {
	}

	public void setLife(float life) {
	}

	public void setSpeed(float speed) {
	}

	public void setSpeedVar(float speedVar) {
	}

	public void setEmissionRate(float rate) {
	}

	public void setAutoRemoveOnFinish(boolean autoRemove) {
	}
}
