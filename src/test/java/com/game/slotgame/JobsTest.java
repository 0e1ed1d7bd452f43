package com.game.slotgame;

import static com.game.slotgame.Player.*;
import static org.junit.Assert.*;

import org.cocos2d.nodes.CCDirector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private final Player player = new Player();
	private MainActivity activity;

	@Before
	public void launch() throws Exception {
		activity = player.launch();
	}

	@After
	public void end() {
		CCDirector.sharedDirector().end();
	}

	@Test
	public void launchShowsIntroThenLobby() {
		assertTrue(layer() instanceof IntroLayer);
		assertEquals(50.0, vars().gettotalMoney(), 0);
		idle(1.1);
		assertTrue(layer() instanceof LevelMenuScene);
	}
}
