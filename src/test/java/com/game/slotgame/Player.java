package com.game.slotgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tumen.InAppBilling;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

// Plays the game as a person does: launches MainActivity, lets game time pass, taps menu items and reads labels.
public abstract class Player {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	// A fresh start: the statics that live on in the sandbox are set back as at a first launch.
	@Before
	public void launch() throws Exception {
		// The director is a static singleton, so the scene of the test before would otherwise keep
		// running.
		CCDirector.sharedDirector().end();
		// The billing stub is a static singleton; a test that set it paid would leave it paid.
		InAppBilling.getInstance().setPaid(false);
		// A fresh instance does not reset the static fields, so they are cleared one by one.
		Constructor<GlobalVariables> init = GlobalVariables.class.getDeclaredConstructor();
		init.setAccessible(true);
		set(GlobalVariables.class, null, "instance", init.newInstance());
		set(GlobalVariables.class, null, "m_totalMoney", 0.0);
		set(GlobalVariables.class, null, "m_levelBet", 0.0);
		set(GlobalVariables.class, null, "m_startTime", 0L);
		set(SlotGameTrack.class, null, "isReeling", false);
		GamePlayScene.gameScene = null;
		// setup() takes the activity through create, start and resume, which starts the game's
		// first scene.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void end() {
		CCDirector.sharedDirector().end();
	}

	static GlobalVariables vars() {
		return GlobalVariables.getInstance();
	}

	static void idle(double seconds) {
		// Runs the tasks that fall due on the main looper within this span; 1.1 s is 1100 ms, and
		// parts of a millisecond are cut off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static CCNode layer() {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		// The first child of the running scene is taken as its layer; this throws if the scene has
		// none.
		return scene.getChildren().get(0);
	}

	// Lobby, level 1, and the game's layer once the loading screen is over.
	GamePlayScene playLevel1() {
		idle(1.1);
		tap(LevelMenuView.class, "onLevel", 1);
		idle(1.1);
		return (GamePlayScene) layer();
	}

	/**
	 * Menu items whose target is of that class and whose selector has that name, found
	 * depth-first, so get(0) is the first in tree order.
	 */
	static List<CCMenuItem> items(Class<?> target, String selector) {
		List<CCMenuItem> found = new ArrayList<CCMenuItem>();
		collect(CCDirector.sharedDirector().getRunningScene(), target, selector, found);
		return found;
	}

	private static void collect(CCNode node, Class<?> target, String selector, List<CCMenuItem> found) {
		Method method = node instanceof CCMenuItem ? (Method) get(node, "selector") : null;
		if (method != null && target.isInstance(get(node, "target")) && selector.equals(method.getName()))
			found.add((CCMenuItem) node);
		for (CCNode child : node.getChildren())
			collect(child, target, selector, found);
	}

	static void tap(Class<?> target, String selector) {
		// Throws IndexOutOfBoundsException when no item matches.
		items(target, selector).get(0).activate();
	}

	static void tap(Class<?> target, String selector, int tag) {
		for (CCMenuItem item : items(target, selector))
			if (item.getTag() == tag) {
				item.activate();
				return;
			}
		throw new AssertionError("no item " + selector + " " + tag);
	}

	static boolean enabled(CCMenuItem item) {
		return (Boolean) get(item, "enabled");
	}

	static boolean visible(CCNode node) {
		return (Boolean) get(node, "visible");
	}

	static String text(Object owner, String label) {
		return ((CCLabel) get(owner, label)).getString();
	}

	static List<String> labels(CCNode node) {
		List<String> texts = new ArrayList<String>();
		if (node instanceof CCLabel)
			texts.add(((CCLabel) node).getString());
		for (CCNode child : node.getChildren())
			texts.addAll(labels(child));
		return texts;
	}

	/**
	 * Walks up the superclasses for a field of that name, private ones included; AssertionError if
	 * none has it.
	 */
	static Object get(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new AssertionError("no field " + name);
	}

	/**
	 * Looks only in class c, not in its superclasses; owner is null for a static field.
	 */
	static void set(Class<?> c, Object owner, String name, Object value) throws Exception {
		Field field = c.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}
}
