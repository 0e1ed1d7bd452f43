// Stand-in for cocos2d-android's SoundEngine (the engine is served by no registry): keeps which resources were
// preloaded; nothing plays.
package org.cocos2d.sound;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SoundEngine {
	private static final SoundEngine instance = new SoundEngine();
	private final Set<Integer> preloaded = new HashSet<Integer>();

	public static SoundEngine sharedEngine() {
		return instance;
	}

	public void preloadSound(Context context, int resId) {
		preloaded.add(resId);
	}

	public void preloadEffect(Context context, int resId) {
		preloaded.add(resId);
	}

	public void realesAllSounds() {
		preloaded.clear();
	}
}
