// Stand-in for cocos2d-android's CCNode (the engine is served by no registry): keeps the scene graph and runs
// the node's scheduled selectors, UpdateCallbacks and actions on each tick of the director. It draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int tag;
	private boolean visible = true;
	private CGPoint position = CGPoint.ccp(0, 0);
	private float scaleX = 1, scaleY = 1;
	protected CGSize contentSize = CGSize.make(0, 0);
	// selector name or UpdateCallback -> {interval, time since it last fired}
	private final Map<Object, float[]> timers = new LinkedHashMap<Object, float[]>();
	private final List<CCAction> actions = new ArrayList<CCAction>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/**
	 * This stub ignores z, so children stay in insertion order, while cocos2d-android keeps them
	 * sorted by z.
	 */
	public void addChild(CCNode child, int z) {
		children.add(child);
		child.parent = this;
	}

	public void addChild(CCNode child, int z, int tag) {
		child.setTag(tag);
		addChild(child, z);
	}

	public void removeChildByTag(int tag, boolean cleanup) {
		CCNode child = getChildByTag(tag);
		if (child == null)
			return;
		children.remove(child);
		child.parent = null;
		if (cleanup)
			child.cleanup();
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setPosition(CGPoint pos) {
		position = CGPoint.ccp(pos.x, pos.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] { interval, 0 });
	}

	public void schedule(UpdateCallback callback, float interval) {
		timers.put(callback, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	public void cleanup() {
		timers.clear();
		actions.clear();
		for (CCNode child : children)
			child.cleanup();
	}

	public void draw(GL10 gl) {
	}

	// One tick of the director: timers, then actions, then the children.
	public void tick(float dt) {
		for (Map.Entry<Object, float[]> entry : new ArrayList<Map.Entry<Object, float[]>>(timers.entrySet())) {
			float[] timer = entry.getValue();
			if (timers.get(entry.getKey()) != timer || (timer[1] += dt) < timer[0])
				continue;
			float elapsed = timer[1];
			timer[1] = 0;
			if (entry.getKey() instanceof UpdateCallback)
				((UpdateCallback) entry.getKey()).update(elapsed);
			else
				try {
					getClass().getMethod((String) entry.getKey(), float.class).invoke(this, elapsed);
				} catch (Exception e) {
					throw new RuntimeException("selector " + entry.getKey(), e);
				}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
		for (CCNode child : new ArrayList<CCNode>(children))
			child.tick(dt);
	}
}
