/*
 * Checks the game rules directly and through play. score lays out a 3 × 5 reel grid with the given
 * pictures on the middle row, sets one line and a total bet, then scores it with checkLines. The
 * other tests use playLevel1 and taps to check bet ranges, level ends, coin crediting on a spin,
 * level targets and how the save files behave when missing or given an empty path.
 */
package com.game.slotgame;

import static org.junit.Assert.*;

import java.io.File;

import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends Player {
	// Puts the pictures on the middle row, which is line 1, and scores that line at the total bet.
	private int score(double totalBet, int... pictures) {
		for (int column = 0; column < 5; column++)
			for (int row = 0; row < 3; row++)
				vars().ReelsArray[row][column] = new Reel(row == 1 ? pictures[column] : 1 + (column + row) % 8, column, row, CGPoint.ccp(0, 0));
		vars().setlineNum(1);
		vars().settotalBet(totalBet);
		return SlotGameEngine.getInstance().checkLines();
	}

	@Test
	public void lineScoring() {
		// Three 1s from the left, stopped by the 2, pay 25 at a total bet of 1.
		assertEquals(25, score(1, 1, 1, 1, 2, 1));
		assertEquals("a line counts only from the first reel on", 0, score(1, 2, 1, 1, 1, 1));
		assertEquals("each picture pays its own row", 2, score(1, 8, 8, 8, 1, 1));
		assertEquals("two of picture 2 are under its minimum", 0, score(1, 2, 2, 3, 3, 3));
		// A losing line leaves no reel group behind.
		assertTrue(vars().reelGroupArrayList.isEmpty());
		assertEquals("two of picture 1 are enough", 2, score(1, 1, 1, 3, 3, 3));
		// Two 4s at a total bet of 0.1 still pay the minimum of 1.
		assertEquals("a line that pays pays at least 1", 1, score(0.1, 4, 4, 3, 3, 3));
		assertEquals("capped at 50 up to a total bet of 2", 50, score(2, 1, 1, 1, 1, 1));
		assertEquals("capped at 100 above a total bet of 2", 100, score(4, 1, 1, 1, 1, 1));
	}

	@Test
	public void eachStoppedReelPaysItsOwnPicturesRow() {
		playLevel1();
		tap(GamePlayScene.class, "onSpin");
		idle(2);
		for (Reel[] row : vars().ReelsArray)
			for (Reel reel : row)
				assertArrayEquals(vars().ReelScoreArray[reel.reelNum - 1], reel.reelScoreArray);
	}

	@Test
	public void maxLineKeepsNineLinesWhenTheBetChanges() {
		GamePlayScene game = playLevel1();
		tap(GamePlayScene.class, "onMaxLine");
		idle(2);
		tap(GamePlayScene.class, "onBetPlus");
		// The bet steps to 0.50, and nine lines then cost 9 × 0.50 = 4.50.
		assertEquals("9", text(game, "lineLabel"));
		assertEquals("4.50", text(game, "totalLabel"));
	}

	@Test
	public void betRangeGrowsWithTheEndLevel() {
		vars().setEndGameLevel(4);
		GamePlayScene game = playLevel1();
		// At end level 4, six presses from 0.25 come back to 0.10, and one minus wraps to the top
		// bet of 7.50.
		for (int i = 0; i < 6; i++)
			tap(GamePlayScene.class, "onBetPlus");
		assertEquals("0.10", text(game, "betLabel"));
		tap(GamePlayScene.class, "onBetMinus");
		assertEquals("7.50", text(game, "betLabel"));
	}

	@Test
	public void levelEndBelowStageTwoOrSixReturnsToTheLobby() {
		vars().setEndGameLevel(2);
		// The end-level-2 target is 500, and 499.9 + 0.25 = 500.15 crosses it. onEnd adds 100 (50
		// - 0.25 + 100 = 149.75) and goes back to the lobby, leaving the unlocked level at 1.
		vars().setCurrentLevelBet(499.9);
		GamePlayScene game = playLevel1();
		tap(GamePlayScene.class, "onSpin");
		assertTrue(labels(game).contains("Your max bet raised to 7.50"));
		tap(LevelEndScene.class, "onEnd");
		assertEquals(149.75, vars().gettotalMoney(), 1e-9);
		assertTrue(layer() instanceof LevelMenuScene);
		assertEquals(1, vars().getUnlockLevel());
	}

	@Test
	public void aSpinCreditsThePreviousWinAndIsRefusedBeyondTheCoins() {
		GamePlayScene game = playLevel1();
		vars().setwinBet(10);
		// The pending win of 10 is credited and the 0.25 bet is taken: 50 + 10 - 0.25 = 59.75. The
		// win label then resets.
		assertTrue(game.updateTotalMoney());
		assertEquals(59.75, vars().gettotalMoney(), 1e-9);
		assertEquals("0.00", text(game, "winLabel"));
		vars().settotalMoney(0.2);
		vars().setwinBet(0);
		// 0.2 coins do not cover the 0.25 bet, so the spin is refused and the coins are untouched.
		assertFalse(game.updateTotalMoney());
		assertEquals(0.2, vars().gettotalMoney(), 0);
	}

	@Test
	public void levelTargets() {
		assertEquals(250, vars().getTargerBettedCoin());
		vars().setEndGameLevel(2);
		assertEquals(500, vars().getTargerBettedCoin());
		vars().setEndGameLevel(5);
		assertEquals(2000, vars().getTargerBettedCoin());
	}

	@Test
	public void saveFilesMissingOrWithoutAPath() {
		// The unlock file exists after launch, and once it is deleted loading it fails. No time
		// file has been written in this run.
		assertTrue(new File(activity.getFilesDir().getPath() + "unlockData").delete());
		assertFalse(DataManager.LoadUnlockData());
		assertFalse(DataManager.LoadTimeData());
		DataManager.setDirectoryPath("");
		try {
			DataManager.SaveMoneyData();
			fail();
		} catch (RuntimeException e) {
			assertEquals("path cannot be empty", e.getMessage());
		} finally {
			// The real directory is put back even when the expected exception was not thrown.
			DataManager.setDirectoryPath(activity.getFilesDir().getPath());
		}
	}
}
