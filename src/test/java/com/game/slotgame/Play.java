package com.game.slotgame;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the game as Android does (MainActivity), lets about 3 s of game time pass and prints the screen:
// mvn -B -ntp test -Dtest=Play
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		new Player().launch();
		Player.idle(3);
		System.out.println("Running: " + Player.layer().getClass().getSimpleName());
		System.out.println("Labels: " + Player.labels(CCDirector.sharedDirector().getRunningScene()));
	}
}
