// Stand-in for cocos2d-android's CCDirector (the engine is served by no registry): keeps the running scene and
// ticks it on the main Looper every animation interval, from runWithScene until pause() or end().
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector instance = new CCDirector();
	private Activity activity;
	private CCScene runningScene;
	private float animationInterval = 1.0f / 60;
	private Handler handler;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTick) / 1000.0f;
			lastTick = now;
			handler.postDelayed(this, (long) (animationInterval * 1000));
			runningScene.tick(dt);
		}
	};

	public static CCDirector sharedDirector() {
		return instance;
	}

	/**
	 * This stub only records the view's Activity, while cocos2d-android also attaches its GL
	 * surface to the view.
	 */
	public void attachInView(View view) {
		activity = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize displaySize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.ccp(point.x, displaySize().height - point.y);
	}

	/**
	 * Empty in this stub, so no frame-rate counter ever shows, unlike cocos2d-android, which draws
	 * one when this is set true.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void setAnimationInterval(float interval) {
		animationInterval = interval;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		resume();
	}

	public void replaceScene(CCScene scene) {
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		if (handler != null)
			handler.removeCallbacks(tick);
		handler = null;
	}

	public void resume() {
		if (runningScene == null)
			return;
		pause();
		handler = new Handler(Looper.getMainLooper());
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(tick, (long) (animationInterval * 1000));
	}

	public void end() {
		pause();
		runningScene = null;
	}
}
