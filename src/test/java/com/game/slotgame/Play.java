package com.game.slotgame;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the game as Android does (MainActivity), lets about 3 s of game time pass and prints the screen:
// mvn -B -ntp test -Dtest=Play
@RunWith(RobolectricTestRunner.class)
public class Play extends Player {
	@Test
	public void play() {
		// 3 s lies past the intro, which gives way to the lobby after about 1.1 s.
		idle(3);
		System.out.println("Running: " + layer().getClass().getSimpleName());
		System.out.println("Labels: " + labels(CCDirector.sharedDirector().getRunningScene()));
	}
}
