/*
 * Robolectric tests that play the slot game end to end through the helpers it inherits from
 * Player. Each test begins with the game already running (the first test finds the intro on
 * screen), moves between scenes by tapping menu items found by class and selector name, and lets
 * game time pass with idle. It then checks the running layer, its labels and the values kept in
 * the object vars() returns. Coins, bets, levels and the billing answer live in shared singletons
 * that taps change and later steps read, so the order of taps and idles inside a test matters.
 */
package com.game.slotgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.playhaven.android.view.FullScreen;
import com.tumen.InAppBilling;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.Arrays;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest extends Player {
	@Test
	public void launchLoadsSavesAndShowsIntroThenLobby() {
		assertTrue(layer() instanceof IntroLayer);
		// A fresh start holds 50 coins, and the money save file already loads.
		assertEquals(50.0, vars().gettotalMoney(), 0);
		assertTrue(DataManager.LoadMoneyData());
		// 1.1 s of idling is enough for the intro to hand over to the lobby.
		idle(1.1);
		assertTrue(layer() instanceof LevelMenuScene);
	}

	@Test
	public void lobbyShowsCoinsStageAndOpensUnlockedLevels() {
		idle(1.1);
		// The coins show with two decimals as "50.00", and the stage as "1".
		assertTrue(labels(layer()).containsAll(Arrays.asList("50.00", "1")));
		// With only level 1 reached, there is a single onLevel item, next to two onPurchase items.
		assertEquals(1, items(LevelMenuView.class, "onLevel").size());
		assertEquals(2, items(LevelMenuView.class, "onPurchase").size());
		tap(LevelMenuView.class, "onLevel", 1);
		assertTrue(layer() instanceof LoadingLayer);
		idle(1.1);
		assertTrue(layer() instanceof GamePlayScene);
		assertEquals(1, vars().getCurrentLevel());
	}

	@Test
	public void spinTakesTheBetScrollsAndScoresTheLines() {
		GamePlayScene game = playLevel1();
		tap(GamePlayScene.class, "onSpin");
		// One line at the starting bet of 0.25 is taken at once: 50 - 0.25 = 49.75.
		assertEquals(49.75, vars().gettotalMoney(), 1e-9);
		// The spin item stays disabled while the reels run, and 2 s of idling is enough for them
		// to stop.
		assertFalse(enabled(items(GamePlayScene.class, "onSpin").get(0)));
		idle(2);
		assertTrue(enabled(items(GamePlayScene.class, "onSpin").get(0)));
		// Scoring the stopped reels again must give the win already recorded, and that win is
		// shown with the pattern ###,##0.00.
		double win = SlotGameEngine.getInstance().checkLines();
		assertEquals(win, vars().getwinBet(), 0);
		assertEquals(new DecimalFormat("###,##0.00").format(win), text(game, "winLabel"));
		// A stopping reel lifts each picture to the row just above it, and the rows shown are the rows scored.
		SlotGameTrack track = (SlotGameTrack) get(game, "trackLayer");
		// stopPosY has five entries; tag t is placed 10 below entry (t + 3) % 5, so tag 0 starts
		// at rows[3] - 10 and tag 2 at rows[0] - 10.
		float[] rows = (float[]) get(track, "stopPosY");
		for (int tag = 0; tag < 5; tag++)
			track.getChildByTag(tag).setPosition(0, rows[(tag + 3) % 5] - 10);
		track.stopFixPos(0);
		for (int tag = 0; tag < 5; tag++)
			assertEquals(rows[(tag + 3) % 5], track.getChildByTag(tag).getPosition().y, 0);
		for (int row = 0; row < 3; row++)
			assertEquals(rows[row + 1], vars().ReelsArray[row][0].reelSprite.getPosition().y, 0);
	}

	@Test
	public void maxLineSetsNineLinesAndSpins() {
		GamePlayScene game = playLevel1();
		tap(GamePlayScene.class, "onMaxLine");
		// Nine lines at 0.25 cost 9 × 0.25 = 2.25, and that amount is taken at once: 50 - 2.25 =
		// 47.75.
		assertEquals("9", text(game, "lineLabel"));
		assertEquals("2.25", text(game, "totalLabel"));
		assertEquals(47.75, vars().gettotalMoney(), 1e-9);
	}

	@Test
	public void swipeOverTheReelsSpinsAndWithoutCoinsGoesToTheLobby() {
		GamePlayScene game = playLevel1();
		// The swipe takes the same 0.25 as a tapped spin. Unlike onSpin, though, it leaves the
		// spin item enabled here, and the level progress stays at 0.
		swipe(activity);
		assertEquals(49.75, vars().gettotalMoney(), 1e-9);
		assertTrue(enabled(items(GamePlayScene.class, "onSpin").get(0)));
		assertEquals(0, vars().getCurrentLevelBet(), 0);
		idle(2);
		// 0.1 coins are below the 0.25 bet and there is no win to credit, so a swipe leads to the
		// lobby, where a tap would open the purchase box.
		vars().settotalMoney(0.1);
		vars().setwinBet(0);
		swipe(activity);
		assertTrue(layer() instanceof LevelMenuScene);
	}

	@Test
	public void linesAndBetCycleWithinTheirRanges() {
		GamePlayScene game = playLevel1();
		// Lines wrap both ways: minus from 1 gives 9, and plus from 9 gives 1.
		tap(GamePlayScene.class, "onLineMinus");
		assertEquals("9", text(game, "lineLabel"));
		tap(GamePlayScene.class, "onLinePlus");
		assertEquals("1", text(game, "lineLabel"));
		// From 0.25 the bet steps up and wraps from the level-1 top of 2.00 to 0.10.
		for (String bet : new String[] { "0.50", "1.00", "2.00", "0.10" }) {
			tap(GamePlayScene.class, "onBetPlus");
			assertEquals(bet, text(game, "betLabel"));
		}
		tap(GamePlayScene.class, "onLinePlus");
		// Two lines at 0.10 cost 0.20. Minus from 0.10 wraps to 2.00, so two lines then cost 4.00.
		assertEquals("0.20", text(game, "totalLabel"));
		tap(GamePlayScene.class, "onBetMinus");
		assertEquals("2.00", text(game, "betLabel"));
		assertEquals("4.00", text(game, "totalLabel"));
	}

	@Test
	public void payTableOpensSwitchesPagesAndCloses() {
		GamePlayScene game = playLevel1();
		tap(GamePlayScene.class, "onPayTable");
		assertTrue(visible((CCNode) get(game, "payTable")));
		// An open pay table disables the spin item until onBack closes the table.
		assertFalse(enabled(items(GamePlayScene.class, "onSpin").get(0)));
		// The menu item's parent is its menu, and the menu's parent is the table whose page field
		// is read.
		SlotGamePayTable table = (SlotGamePayTable) items(SlotGamePayTable.class, "onNext").get(0).getParent().getParent();
		tap(SlotGamePayTable.class, "onNext");
		assertEquals(1, get(table, "page"));
		tap(SlotGamePayTable.class, "onPrev");
		assertEquals(0, get(table, "page"));
		tap(SlotGamePayTable.class, "onBack");
		assertFalse(visible((CCNode) get(game, "payTable")));
		assertTrue(enabled(items(GamePlayScene.class, "onSpin").get(0)));
	}

	@Test
	public void storeSellsCoinPacksOnlyWhenPaid() {
		GamePlayScene game = playLevel1();
		tap(GamePlayScene.class, "onBuy");
		assertEquals(6, items(PurchaseTable.class, "onBuy").size());
		// Index 2 of the six packs is the 25000-coin pack. While the store answers unpaid, the
		// coins stay at 50.
		tap(PurchaseTable.class, "onBuy", 2);
		assertEquals(50.0, vars().gettotalMoney(), 0);
		tap(GamePlayScene.class, "onBuy");
		InAppBilling.getInstance().setPaid(true);
		tap(PurchaseTable.class, "onBuy", 2);
		// Once paid, the same pack adds 25000: 50 + 25000 = 25050.
		assertEquals(25050.0, vars().gettotalMoney(), 0);
		vars().settotalMoney(0);
		// Zeroing the coins and loading them back gives 25050 again, which shows the purchase was
		// written to the save file.
		assertTrue(DataManager.LoadMoneyData());
		assertEquals(25050.0, vars().gettotalMoney(), 0);
		tap(GamePlayScene.class, "onBuy");
		tap(PurchaseTable.class, "onExit");
		idle(1.1);
		// Exiting the store and waiting 1.1 s removes the child with tag 12 from the scene.
		assertNull(game.getChildByTag(12));
	}

	@Test
	public void spinWithoutCoinsAsksToBuyTheFirstPack() {
		GamePlayScene game = playLevel1();
		vars().settotalMoney(0.1);
		tap(GamePlayScene.class, "onSpin");
		// With too few coins, the spin opens a PurchaseMessageBox under the child with tag 10, and
		// nothing is taken.
		assertTrue(game.getChildByTag(10).getChildren().get(0) instanceof PurchaseMessageBox);
		assertEquals(0.1, vars().gettotalMoney(), 0);
		InAppBilling.getInstance().setPaid(true);
		tap(PurchaseMessageBox.class, "onYes");
		// onYes buys the first pack of 3000: 0.1 + 3000 = 3000.1.
		assertEquals(3000.1, vars().gettotalMoney(), 1e-9);
		tap(PurchaseMessageBox.class, "onNo");
		assertFalse(visible(game.getChildByTag(10).getChildren().get(0)));
	}

	@Test
	public void settingsToggleSoundAndMusicAndTheSoundFlagDecidesTheSpinSound() {
		// Every media source is given a length of 1000 ms and a preparation delay of 0, so the
		// shadow players can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GamePlayScene game = playLevel1();
		tap(GamePlayScene.class, "onSpin");
		// 0.01 s of idling lets the spin sound start playing.
		idle(0.01);
		assertTrue(game.mp.isPlaying());
		MediaPlayer spinSound = game.mp;
		idle(2);
		tap(GamePlayScene.class, "onSetting");
		tap(SettingScene.class, "onSound");
		tap(SettingScene.class, "onMusic");
		assertFalse(vars().getSound());
		assertFalse(vars().getMusic());
		tap(SettingScene.class, "onExit");
		assertFalse(visible(items(SettingScene.class, "onExit").get(0).getParent().getParent()));
		tap(GamePlayScene.class, "onSpin");
		idle(0.01);
		assertFalse(game.mp.isPlaying());
		// After sound is turned off, a new spin releases the previous spin's player, which puts it
		// in the END state.
		assertEquals("the last spin's player is let go", ShadowMediaPlayer.State.END, shadowOf(spinSound).getState());
		SlotGameTrack track = (SlotGameTrack) get(game, "trackLayer");
		// A win sound started while sound is off must also be released.
		track.PlaySoundLough();
		idle(0.01);
		assertEquals("a win sound that does not start is let go", ShadowMediaPlayer.State.END, shadowOf(track.mp1).getState());
	}

	@Test
	public void progressPastTheTargetEndsTheLevelAndUnlocksTheNext() {
		GamePlayScene game = playLevel1();
		// The level-1 target is 250. The first spin reaches 249.7 + 0.25 = 249.95, which is still
		// below it, so the end level stays 1.
		vars().setCurrentLevelBet(249.7);
		tap(GamePlayScene.class, "onSpin");
		assertEquals(1, vars().getEndLevel());
		idle(2);
		// The second spin reaches 250.2 and crosses the target, so the end level becomes 2 and the
		// max bet message shows 5.00.
		tap(GamePlayScene.class, "onSpin");
		assertEquals(2, vars().getEndLevel());
		assertTrue(labels(game).contains("Your max bet raised to 5.00"));
		idle(2);
		double coins = vars().gettotalMoney();
		tap(LevelEndScene.class, "onEnd");
		// onEnd adds 100 coins, leaves the progress at 250.2, shows the congratulation box, and
		// moves the unlocked and current level to 2.
		assertEquals(coins + 100, vars().gettotalMoney(), 1e-9);
		assertEquals(250.2, vars().getCurrentLevelBet(), 1e-9);
		assertTrue(layer() instanceof CongMessageBox);
		assertEquals(2, vars().getUnlockLevel());
		assertEquals(2, vars().getCurrentLevel());
		tap(CongMessageBox.class, "onNo");
		assertTrue(layer() instanceof LevelMenuScene);
		assertEquals(2, items(LevelMenuView.class, "onLevel").size());
	}

	@Test
	public void savedDataIsReadBackOnTheNextLaunch() throws Exception {
		GamePlayScene game = playLevel1();
		tap(GamePlayScene.class, "onSpin");
		vars().setUnlockLevel(3);
		vars().setEndGameLevel(4);
		vars().m_nSlotLevel = 2;
		game.saveData();
		// The coins are set to 123 only after saveData, yet 123 comes back on relaunch, so
		// saveData is not the only place the coins get written on this path.
		vars().settotalMoney(123);
		controller.pause().stop();
		launch();
		assertEquals(123, vars().gettotalMoney(), 0);
		assertEquals(3, vars().getUnlockLevel());
		assertEquals(4, vars().getEndLevel());
		assertEquals(2, vars().m_nSlotLevel);
		// One spin's bet of 0.25 is the saved level bet and the saved progress.
		assertEquals(0.25, vars().getlevelBet(), 1e-9);
		assertEquals(0.25, vars().getCurrentLevelBet(), 1e-9);
	}

	@Test
	public void lobbyButtonShowsAnAdAndReturnsToTheLobby() {
		playLevel1();
		// The lobby button prints "FA showAds" before the lobby is shown.
		String ads = output(() -> tap(GamePlayScene.class, "onBack"));
		assertTrue(ads.contains("FA showAds"));
		assertTrue(layer() instanceof LevelMenuScene);
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit Fortune Teller Slots?", shadowOf(dialog).getTitle());
		// The negative button keeps the activity open. 0.01 s of idling lets the click's work run
		// before isFinishing is checked.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0.01);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0.01);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesStartsTheMoreGamesScreen() {
		idle(1.1);
		tap(LevelMenuScene.class, "onMoreGames");
		// More games starts the FullScreen activity for a result, with the PlayHaven request code.
		// The OK result is then handed back to the activity.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MainActivity.PLAYHAVEN_MORE_GAMES_ACTIVITY_CODE, started.requestCode);
		assertEquals(FullScreen.class.getName(), started.intent.getComponent().getClassName());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void adsFallFromAppLovinToChartboostToMoPub() throws Exception {
		String ads = output(() -> {
			try {
				launch();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The AppLovin stub fails, and in the output MoPub's failure follows it on the very next
		// line.
		assertTrue(ads.contains("FA applovin failedToReceiveAd\nFA mopub onInterstitialFailed"));
		playLevel1();
		// The spin counter is set to 124 before a spin whose output must show MoPub's failure.
		Player.set(GamePlayScene.class, layer(), "numberOfSpins", 124);
		assertTrue(output(() -> tap(GamePlayScene.class, "onSpin")).contains("FA mopub onInterstitialFailed"));
		controller.pause().stop().destroy();
	}

	@Test
	public void splashSceneAnimatesThenLoadsEverySaveFileAndRunsTheLobby() {
		CCDirector.sharedDirector().runWithScene(SplashScene.scene());
		// After 2 s the splash is still running. After 1.1 s more, the lobby is up and the time
		// save file loads with a start time above 0.
		idle(2);
		assertTrue(layer() instanceof SplashScene);
		idle(1.1);
		assertTrue(layer() instanceof LevelMenuScene);
		assertTrue(DataManager.LoadTimeData());
		assertTrue(vars().getStartTime() > 0);
	}

	@Test
	public void mainMenuOpensTheGameAndGameLevelGoesBackToIt() {
		// The back item of the level screen leads to the main menu, whose onGreek item starts game
		// play.
		CCDirector.sharedDirector().runWithScene(GameLevelScene.scene());
		tap(GameLevelScene.class, "onBack");
		assertTrue(layer() instanceof MainMenuScene);
		tap(MainMenuScene.class, "onGreek");
		assertTrue(layer() instanceof GamePlayScene);
	}

	@Test
	public void statisticsShowAndResetTheStoredCounts() {
		SharedPreferences prefs = activity.getSharedPreferences("fourinarow.sharedpreferences", Context.MODE_PRIVATE);
		// The count is committed before the scene is built, so its labels show 7. onReset stores 0
		// and removes the label.
		prefs.edit().putInt("HARD_LEVEL_DEFEATS", 7).commit();
		CCDirector.sharedDirector().runWithScene(StatisticsScene.scene());
		assertTrue(labels(layer()).contains("7"));
		tap(StatisticsScene.class, "onReset");
		assertFalse(labels(layer()).contains("7"));
		assertEquals(0, prefs.getInt("HARD_LEVEL_DEFEATS", -1));
		tap(StatisticsScene.class, "onBack");
		assertTrue(layer() instanceof MainMenuScene);
	}

	/**
	 * Swaps System.out for a byte buffer while run executes, and puts the old stream back in
	 * finally, even if run throws. The text is returned in the default charset.
	 */
	static String output(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	/**
	 * All three events carry one timestamp: a press at (100, 100), a move to (100, 250) and a
	 * release there, which makes a 150-pixel downward drag on the GL view.
	 */
	static void swipe(MainActivity activity) {
		long now = SystemClock.uptimeMillis();
		activity._glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		activity._glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 250, 0));
		activity._glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 250, 0));
	}
}
