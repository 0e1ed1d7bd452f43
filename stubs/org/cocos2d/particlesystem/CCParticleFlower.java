// Stand-in for cocos2d-android's CCParticleFlower (the engine is served by no registry).
package org.cocos2d.particlesystem;

public class CCParticleFlower extends CCParticleSystem {
	public static CCParticleSystem node() {
		return new CCParticleFlower();
	}
}
