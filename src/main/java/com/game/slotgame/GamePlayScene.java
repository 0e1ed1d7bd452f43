/*
 * Builds and runs the slot machine's play screen. One cached layer draws the level background, the
 * reel track, the money, line, bet, total and win readouts, and a row of buttons. A spin first
 * settles money through updateTotalMoney, which credits the win stored by updateWin and charges
 * the total bet. Only if the balance stays non-negative does it add the bet to the level progress,
 * lock the buttons and start the reels; otherwise it opens a purchase prompt. Line and bet buttons
 * move curlineNo and curbetNo, which updateLineBet turns into values mirrored in GlobalVariables.
 */
package com.game.slotgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.text.DecimalFormat;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

@SuppressLint("NewApi")
public class GamePlayScene extends CCColorLayer {
	
	/**
	 * Font sizes for the score label and for the other readouts; labels are then scaled with the
	 * screen like the sprites.
	 */
	private int BIG_FONT_SIZE = 30;
	private int FONT_SIZE = 24;
	/**
	 * Fractions of screen height for the top and bottom rows; on a 640 pixel tall screen 0.952
	 * puts the top row about 609 pixels up.
	 */
	private float TOP_POS = 0.952f;
	private float BOTTOM_POS = 0.126f;
	/**
	 * Line count chosen by the line buttons. It is public and static and is reset to 1 by the
	 * constructor; updateLineBet copies it into m_iLineNum.
	 */
	public static int curlineNo = 0;
	private boolean m_bFormat = false;
	/**
	 * Public and static, so it can be read without an instance; onSpin clears it and the line
	 * buttons set it again.
	 */
	public static boolean m_bDrawLine = true;
	private double m_dScore;
	private double m_dTotalBet;
	private double m_dBetUnit;
	private double m_dWinBet;
	private double m_dLevelBet;
	private CCLabel scoreLabel;
	private CCLabel lineLabel;
	private CCLabel betLabel;
	private CCLabel totalLabel;
	private CCLabel lifeLabel;
	private CCLabel winLabel;
	private CCLabel stagelbl;
	
	private CCProgressTimer powerBar;
	private CCMenuItemSprite itemSpin;
	private CCMenuItemSprite itemLineMinus;
	private CCMenuItemSprite itemLinePlus;
	private CCMenuItemSprite itemBetMinus;
	private CCMenuItemSprite itemBetPlus;
	private CCMenuItemSprite itemTable;
	private CCMenuItemSprite itemMaxLine;
	private CCMenuItemSprite itemBuy;
	private CCMenuItemSprite itemLobby;
	private CCMenuItemSprite itemSetting;
	/**
	 * Active line count used for the total bet; it changes only through updateLineBet, onMaxLine
	 * or the constructor.
	 */
	private int m_iLineNum;
	/**
	 * With grouping and two decimals, 1234.5 becomes "1,234.50"; threeFormat rounds to a whole
	 * number, so 1234.5 becomes "1,234" under half-even rounding.
	 */
	private DecimalFormat threepointtwoFormat = new DecimalFormat( "###,##0.00" );
	private DecimalFormat threeFormat = new DecimalFormat( "###,##0" );	
	private Context m_context;
	private CCScene payTable;
	private CCScene purchaseTable;
	private CCScene purchaseMessage;
	private CCScene LevelEnd;
	private CCScene settingScene;
	
	/**
	 * Spins since the last spin-count ad; it restarts at 0 once it reaches 125.
	 */
	private int numberOfSpins = 0;
	
	/**
	 * Highest line count for each level, read at index current level minus one, so these three
	 * entries cover levels 1 to 3.
	 */
	private int[] linesNumArray = {9, 9, 9};
	/**
	 * Bet units the bet buttons step through; curbetNo indexes it from 0 to 6.
	 */
	private double[] betArray = {0.1, 0.25, 0.5, 1.0, 2.0, 5.0, 7.5};
	private int curbetNo = 0;
	/**
	 * Counts spins that start with a win still pending, and wraps back to 0 on reaching 8.
	 */
	private int nSpinCount = 0;
	
	private CCLabel levelLabel;
	/**
	 * Scene and layer cached by scene(): they are built on the first call and the same pair is
	 * returned afterwards.
	 */
	public static CCScene gameScene = null;
	private static GamePlayScene gameLayer = null;
	private static SlotGameTrack trackLayer;
	protected GamePlayScene(ccColor4B color) {
		super(color);
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		Log.e("WinSize", winSize.width + " " + winSize.height);
		int nLevel = GlobalVariables.getInstance().getCurrentLevel();		
		// Level 3 gives the folder "level03"; both background images are loaded from that folder.
		String strLevelFolderName = String.format("level%02d", nLevel);
		
		String strBackgroundPath = strLevelFolderName + "/background01.png";
		// Art is laid out for 960 by 640. On a 1920 by 1080 display scaleX is 2.0 and scaleY is
		// 1.6875, and each sprite and label below gets these factors.
		float scaleX = winSize.width / 960;
		float scaleY = winSize.height / 640;
		CCSprite background = CCSprite.sprite(strBackgroundPath);
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
		addChild(background);		
			
		// The reel track is added between the two background images, so the upper background is
		// drawn over it.
		trackLayer = new SlotGameTrack(5, 5);
		addChild(trackLayer);		
		
		String strUpBackgroundPath = strLevelFolderName + "/upbackground01.png";
		background = CCSprite.sprite(strUpBackgroundPath);
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
		addChild(background);
		
		// Records one screen point per left line number, starting 88 percent up and stepping down
		// 8 percent of the height each time. The shared lists are appended to and are not cleared
		// here.
		CGPoint leftStartPos = CGPoint.ccp(winSize.width * 0.03f, winSize.height * 0.88f);
		for(int i = 0; i < GlobalVariables.getInstance().leftNum.length; i ++ )
		{
			CGPoint lPos = CGPoint.ccp(leftStartPos.x, leftStartPos.y);
			GlobalVariables.getInstance().leftLineNumPosArray.add(lPos);
			leftStartPos.set(leftStartPos.x, leftStartPos.y - winSize.height * 0.08f);
		}
				
		// Same spacing as the left column, mirrored at 97 percent of the width.
		CGPoint rightStartPos = CGPoint.ccp(winSize.width * 0.97f, winSize.height * 0.88f);	
		for(int i = 0; i < GlobalVariables.getInstance().rightNum.length; i ++ )
		{
			CGPoint rPos = CGPoint.ccp(rightStartPos.x, rightStartPos.y);
			GlobalVariables.getInstance().rightLineNumPosArray.add(rPos);
			rightStartPos.set(rightStartPos.x, rightStartPos.y - winSize.height * 0.08f);
		}
		
		CCSprite scoreSprite = CCSprite.sprite("graphics/score.png");
	    scoreSprite.setScaleX(scaleX);
	    scoreSprite.setScaleY(scaleY);
	    scoreSprite.setPosition(CGPoint.ccp(winSize.width * 0.2f, winSize.height * TOP_POS));
	    
	    // The score readout starts from the money held in GlobalVariables, not from a value kept
	    // by this class.
	    m_dScore = GlobalVariables.getInstance().gettotalMoney();
		String strScore = threepointtwoFormat.format(m_dScore);
		CGSize scoreLabelSize = CGSize.make(scoreSprite.getContentSize().width * 0.5f, BIG_FONT_SIZE);
		scoreLabel = CCLabel.makeLabel(strScore, scoreLabelSize, CCLabel.TextAlignment.LEFT, "Marker Felt", BIG_FONT_SIZE);
		scoreLabel.setScaleX(scaleX);
		scoreLabel.setScaleY(scaleY);
		scoreLabel.setColor(ccColor3B.ccBLACK);
		scoreLabel.setPosition(CGPoint.ccp(winSize.width * 0.18f, winSize.height * TOP_POS));
		addChild(scoreLabel, 1);
		
		CCSprite lifeSprite = CCSprite.sprite("graphics/life.png");
		lifeSprite.setScaleX(scaleX);
		lifeSprite.setScaleY(scaleY);
		lifeSprite.setPosition(CGPoint.ccp(winSize.width * 0.6f, winSize.height * TOP_POS));
		
		m_dLevelBet = GlobalVariables.getInstance().getlevelBet();
		double totalLife = GlobalVariables.getInstance().getTargerBettedCoin();
		double curLevelBet = GlobalVariables.getInstance().getCurrentLevelBet();
		// Progress toward the level target as a percentage; 250 bet against a target of 1000 gives
		// 25, and negative results are clamped to 0.
		float percent = 100 * (float)curLevelBet / (float)totalLife;
		if(percent < 0)
			percent = 0;
		CCLabel progresslbl = CCLabel.makeLabel(" ", "Marker Felt", BIG_FONT_SIZE);
		progresslbl.setColor(ccColor3B.ccBLACK);
		progresslbl.setPosition(CGPoint.ccp(winSize.width * 0.655f, winSize.height * 0.982f));
		progresslbl.setScaleX(scaleX);
		progresslbl.setScaleY(scaleY);
		// The bar is a child of progresslbl, so it is placed relative to that label rather than to
		// the layer.
		powerBar = CCProgressTimer.progress("graphics/progress.png");
		powerBar.setType(2);
		powerBar.setPercentage(percent);
		progresslbl.addChild(powerBar);
		addChild(progresslbl);
		
		String strLevelBet = threeFormat.format(m_dLevelBet);
		CGSize lifeLabelSize = CGSize.make(winSize.width * 0.2f, FONT_SIZE);
		lifeLabel = CCLabel.makeLabel(strLevelBet, lifeLabelSize, CCLabel.TextAlignment.CENTER, "Marker Felt", FONT_SIZE);
		lifeLabel.setColor(ccColor3B.ccBLACK);
		lifeLabel.setScaleX(scaleX);
		lifeLabel.setScaleY(scaleY);
		lifeLabel.setPosition(CGPoint.ccp(winSize.width * 0.63f, winSize.height * TOP_POS));
		addChild(lifeLabel, 2);
		
		// The stage label shows the end level number as plain text.
		int nEndLevel = GlobalVariables.getInstance().getEndLevel();
		stagelbl = CCLabel.makeLabel(" ", "Marker Felt", FONT_SIZE);
		stagelbl.setColor(ccColor3B.ccBLACK);
		stagelbl.setPosition(CGPoint.ccp(winSize.width * 0.5f, winSize.height * 0.95f));
		addChild(stagelbl);
		
		String strlevel = String.valueOf(nEndLevel);
		stagelbl.setString(strlevel);
		
		CCSprite linesSprite = CCSprite.sprite("graphics/lines.png");
		linesSprite.setScaleX(scaleX);
		linesSprite.setScaleY(scaleY);
		linesSprite.setPosition(CGPoint.ccp(winSize.width * 0.08f, winSize.height * BOTTOM_POS));
		
		// The line count always restarts at 1 when the layer is built, and is pushed to
		// GlobalVariables before any total is computed.
		m_iLineNum = 1;
		curlineNo = m_iLineNum;
		GlobalVariables.getInstance().setlineNum(m_iLineNum);
		String strLineNum = threeFormat.format(m_iLineNum);
		CGSize lineLabelSize = CGSize.make(linesSprite.getContentSize().width, FONT_SIZE);
		lineLabel = CCLabel.makeLabel(strLineNum, lineLabelSize, CCLabel.TextAlignment.RIGHT, "Marker Felt", FONT_SIZE);
		lineLabel.setColor(ccColor3B.ccBLACK);
		lineLabel.setScaleX(scaleX);
		lineLabel.setScaleY(scaleY);
		lineLabel.setPosition(CGPoint.ccp(winSize.width * 0.07f, winSize.height * BOTTOM_POS));		
		addChild(lineLabel, 2);
		
		CCSprite betSprite = CCSprite.sprite("graphics/bet.png");		
		betSprite.setScaleX(scaleX);
		betSprite.setScaleY(scaleY);
		betSprite.setPosition(CGPoint.ccp(winSize.width * 0.2f, winSize.height * BOTTOM_POS));
		
		// The starting bet unit follows the current level. Level 2 picks betArray[2] = 0.5, and
		// level 7 or higher falls back to the last entry, 7.5.
		if(betArray.length > GlobalVariables.getInstance().getCurrentLevel())
		{
			m_dBetUnit = betArray[GlobalVariables.getInstance().getCurrentLevel()];
			curbetNo = GlobalVariables.getInstance().getCurrentLevel();
		}
			
		else
		{
			m_dBetUnit = betArray[betArray.length - 1];
			curbetNo = betArray.length - 1;
		}
		GlobalVariables.getInstance().setbetUnit(m_dBetUnit);
		String strBetUnit = threepointtwoFormat.format(m_dBetUnit);
		CGSize betLabelSize = CGSize.make(betSprite.getContentSize().width, FONT_SIZE);
		betLabel = CCLabel.makeLabel(strBetUnit, betLabelSize, CCLabel.TextAlignment.RIGHT, "Marker Felt", FONT_SIZE);
		betLabel.setColor(ccColor3B.ccBLACK);
		betLabel.setScaleX(scaleX);
		betLabel.setScaleY(scaleY);
		betLabel.setPosition(CGPoint.ccp(winSize.width * 0.27F, winSize.height * BOTTOM_POS));		
		addChild(betLabel, 2);
		
		CCSprite totalSprite = CCSprite.sprite("graphics/total.png");
		totalSprite.setScaleX(scaleX);
		totalSprite.setScaleY(scaleY);
		totalSprite.setPosition(CGPoint.ccp(winSize.width * 0.6f, winSize.height * BOTTOM_POS));
		
		// Total bet is the unit times the line count; 0.5 with 1 line gives 0.50.
		m_dTotalBet = m_dBetUnit * m_iLineNum;		
		GlobalVariables.getInstance().settotalBet(m_dTotalBet);
		String strTotalBet = threepointtwoFormat.format(m_dTotalBet);
		CGSize totalLabelSize = CGSize.make(totalSprite.getContentSize().width / 2, FONT_SIZE);
		totalLabel = CCLabel.makeLabel(strTotalBet, totalLabelSize, CCLabel.TextAlignment.RIGHT, "Marker Felt", FONT_SIZE);
		totalLabel.setColor(ccColor3B.ccBLACK);
		totalLabel.setScaleX(scaleX);
		totalLabel.setScaleY(scaleY);
		totalLabel.setPosition(CGPoint.ccp(winSize.width * 0.48f, winSize.height * BOTTOM_POS));		
		addChild(totalLabel, 2);
		
		CGSize winLabelSize = CGSize.make(totalSprite.getContentSize().width / 2, FONT_SIZE);
		winLabel = CCLabel.makeLabel("0.00", winLabelSize, CCLabel.TextAlignment.RIGHT, "Marker Felt", FONT_SIZE);
		winLabel.setScaleX(scaleX);
		winLabel.setScaleY(scaleY);
		winLabel.setColor(ccColor3B.ccYELLOW);
		winLabel.setPosition(CGPoint.ccp(winSize.width * 0.66F, winSize.height * BOTTOM_POS));		
		addChild(winLabel, 2);
		
		CCSprite normal = CCSprite.sprite("graphics/spinBtn.png");
		CCSprite selected = CCSprite.sprite("graphics/spinBtn_press.png");
		// Menu items call their handler by method name, so onSpin and the other handlers must keep
		// these exact names and a single Object parameter.
		itemSpin = CCMenuItemSprite.item(normal, selected, this, "onSpin");			 
		itemSpin.setScaleX(scaleX);
		itemSpin.setScaleY(scaleY);
		// The disabled image is the pressed art, so a locked button looks held down.
		itemSpin.setDisabledImage(selected);
		CCMenu spinMenu = CCMenu.menu(itemSpin);
		spinMenu.alignItemsHorizontally(0);
		spinMenu.setPosition(CGPoint.ccp(winSize.width * 0.90f, winSize.height * 0.089f));
		addChild(spinMenu);
		
		CCSprite ButtonBg = CCSprite.sprite("graphics/button_bg.png");
		ButtonBg.setScaleX(scaleX);
		ButtonBg.setScaleY(scaleY);
		ButtonBg.setPosition(CGPoint.ccp(winSize.width * 0.11f, winSize.height * 0.043f));
		addChild(ButtonBg);
		
		normal = CCSprite.sprite("graphics/minus.png");
		selected = CCSprite.sprite("graphics/minus_press.png");
		itemLineMinus = CCMenuItemSprite.item(normal, selected, this, "onLineMinus");
		itemLineMinus.setScaleX(scaleX);
		itemLineMinus.setScaleY(scaleY);
		itemLineMinus.setDisabledImage(selected);
		
		normal = CCSprite.sprite("graphics/plus.png");
		selected = CCSprite.sprite("graphics/plus_press.png");
		itemLinePlus = CCMenuItemSprite.item(normal, selected, this, "onLinePlus");
		itemLinePlus.setScaleX(scaleX);
		itemLinePlus.setScaleY(scaleY);
		itemLinePlus.setDisabledImage(selected);
		
		CCMenu lineMenu = CCMenu.menu(itemLineMinus, itemLinePlus);
		lineMenu.alignItemsHorizontally(2);
		lineMenu.setPosition(CGPoint.ccp(winSize.width * 0.11f, winSize.height * 0.043f));
		addChild(lineMenu);
		
		CCSprite ButtonBg1 = CCSprite.sprite("graphics/button_bg.png");
		ButtonBg1.setScaleX(scaleX);
		ButtonBg1.setScaleY(scaleY);
		ButtonBg1.setPosition(CGPoint.ccp(winSize.width * 0.3f, winSize.height * 0.043f));
		addChild(ButtonBg1);
		
		normal = CCSprite.sprite("graphics/minus.png");
		selected = CCSprite.sprite("graphics/minus_press.png");
		itemBetMinus = CCMenuItemSprite.item(normal, selected, this, "onBetMinus");
		itemBetMinus.setScaleX(scaleX);
		itemBetMinus.setScaleY(scaleY);
		itemBetMinus.setDisabledImage(selected);
		
		normal = CCSprite.sprite("graphics/plus.png");
		selected = CCSprite.sprite("graphics/plus_press.png");
		itemBetPlus = CCMenuItemSprite.item(normal, selected, this, "onBetPlus");
		itemBetPlus.setScaleX(scaleX);
		itemBetPlus.setScaleY(scaleY);
		itemBetPlus.setDisabledImage(selected);
		
		CCMenu betMenu = CCMenu.menu(itemBetMinus, itemBetPlus);
		betMenu.alignItemsHorizontally(2);
		betMenu.setPosition(CGPoint.ccp(winSize.width * 0.3f, winSize.height * 0.043f));
		addChild(betMenu);
		
		normal = CCSprite.sprite("graphics/playtable_btn.png");
		selected = CCSprite.sprite("graphics/playtable_btn_press.png");
		itemTable = CCMenuItemSprite.item(normal, selected, this, "onPayTable");			
		itemTable.setScaleX(scaleX);
		itemTable.setScaleY(scaleY);
		itemTable.setDisabledImage(selected);
		CCMenu tableMenu = CCMenu.menu(itemTable);
		tableMenu.alignItemsHorizontally(0);
		tableMenu.setPosition(CGPoint.ccp(winSize.width * 0.5f, winSize.height * 0.043f));
		addChild(tableMenu);
		
		normal = CCSprite.sprite("graphics/maxline.png");
		selected = CCSprite.sprite("graphics/maxline_press.png");
		itemMaxLine = CCMenuItemSprite.item(normal, selected, this, "onMaxLine");
		itemMaxLine.setScaleX(scaleX);
		itemMaxLine.setScaleY(scaleY);
		itemMaxLine.setDisabledImage(selected);
		CCMenu maxlineMenu = CCMenu.menu(itemMaxLine);
		maxlineMenu.alignItemsHorizontally(0);
		maxlineMenu.setPosition(CGPoint.ccp(winSize.width * 0.695f, winSize.height * 0.043f));
		addChild(maxlineMenu);
		
		normal = CCSprite.sprite("graphics/buyBtn.png");
		selected = CCSprite.sprite("graphics/buyBtn_press.png");
		itemBuy = CCMenuItemSprite.item(normal, selected, this, "onBuy");
		itemBuy.setScaleX(scaleX);
		itemBuy.setScaleY(scaleY);
		itemBuy.setDisabledImage(selected);
		CCMenu buyMenu = CCMenu.menu(itemBuy);
		buyMenu.alignItemsHorizontally(0);
		buyMenu.setPosition(CGPoint.ccp(winSize.width * 0.35f, winSize.height * TOP_POS));
		addChild(buyMenu);
		
		normal = CCSprite.sprite("graphics/lobbyBtn.png");
		selected = CCSprite.sprite("graphics/lobbyBtn_press.png");
		itemLobby = CCMenuItemSprite.item(normal, selected, this, "onBack");
		itemLobby.setScaleX(scaleX);
		itemLobby.setScaleY(scaleY);
		itemLobby.setDisabledImage(selected);
		CCMenu lobbyMenu = CCMenu.menu(itemLobby);
		lobbyMenu.alignItemsHorizontally(0);
		lobbyMenu.setPosition(CGPoint.ccp(winSize.width * 0.82f, winSize.height * TOP_POS));
		addChild(lobbyMenu);
		
		normal = CCSprite.sprite("graphics/settingBtn.png");
		selected = CCSprite.sprite("graphics/settingBtn_press.png");
		itemSetting = CCMenuItemSprite.item(normal, selected, this, "onSetting");
		itemSetting.setScaleX(scaleX);
		itemSetting.setScaleY(scaleY);
		itemSetting.setDisabledImage(selected);
		CCMenu SettingMenu = CCMenu.menu(itemSetting);
		SettingMenu.alignItemsHorizontally(0);
		SettingMenu.setPosition(CGPoint.ccp(winSize.width * 0.96f, winSize.height * TOP_POS));
		addChild(SettingMenu);
		
		// The pay table is built once and added hidden at z order 3; onPayTable and
		// onPayTableDisable only toggle its visibility.
		payTable = SlotGamePayTable.scene();
		payTable.setVisible(false);
		addChild(payTable, 3);
		
		// Runs updateDisplayMoney once per second for as long as the layer is scheduled.
		this.schedule(new UpdateCallback(){			
			@Override
			public void update(float arg0) {
				updateDisplayMoney();
			}
		}, 1.0f);
		m_context = CCDirector.sharedDirector().getActivity().getApplicationContext();
	}

	/**
	 * The first call builds the scene around an opaque white layer tagged 100. Every call runs
	 * updateUIEnable, so the screen comes back with all buttons enabled and the spin sound
	 * stopped.
	 */
	public static CCScene scene() {
		if(gameScene == null)
		{
			gameScene = CCScene.node();
			gameLayer = new GamePlayScene(ccColor4B.ccc4(0xff, 0xff, 0xff, 0xff));
			gameLayer.setTag(100);
			gameScene.addChild(gameLayer);
		}
		gameLayer.updateUIEnable();
		return gameScene;
	}
	
	/**
	 * While a purchase table, purchase message or level end popup is open, this rewrites the score
	 * from GlobalVariables, so money changed meanwhile shows up. The purchase table and level end
	 * popup are removed once their first child's bClickFlag is false.
	 */
	public void updateDisplayMoney()
	{
		if( purchaseTable != null )
		{
			m_dScore = GlobalVariables.getInstance().gettotalMoney();
			String strScore = threepointtwoFormat.format(m_dScore);
			scoreLabel.setString(strScore);
			// This cast needs the popup scene's first child to be the PurchaseTable layer.
			PurchaseTable mTable = (PurchaseTable)purchaseTable.getChildren().get(0);
			if(mTable.bClickFlag == false)
			{
				this.removeChildByTag(12, true);
				purchaseTable.cleanup();
				purchaseTable = null;
			}
		}
		if( purchaseMessage != null )
		{
			m_dScore = GlobalVariables.getInstance().gettotalMoney();
			String strScore = threepointtwoFormat.format(m_dScore);
			scoreLabel.setString(strScore);
		}
		if(LevelEnd != null)
		{
			m_dScore = GlobalVariables.getInstance().gettotalMoney();
			String strScore = threepointtwoFormat.format(m_dScore);
			scoreLabel.setString(strScore);
			
			LevelEndScene mMessage = (LevelEndScene)LevelEnd.getChildren().get(0);
			if(mMessage.bClickFlag == false)
			{
				// Tag 20 is looked up on this layer, and the popup reference is then dropped so
				// the next tick skips this branch.
				removeChildByTag(20, true);
				LevelEnd.cleanup();
				LevelEnd = null;
			}
		}
	}
	
	/**
	 * Shows an ad, then fades to the level menu over half a second; this layer stays cached in
	 * gameScene for the next visit.
	 */
	public void onBack(Object sender) {
		MainActivity.showAds(MainActivity.Interstitial.FIRST_LAUNCH);
		CCScene scene = LevelMenuScene.scene();		
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene));
	}
	
	public void calcScore(int nNum, int lineNum)
	{
		
	}
	
	/**
	 * Any purchase table already open is removed by its tag before a fresh one is added, so at
	 * most one is tracked.
	 */
	public void onBuy(Object sender) {
		
		MainActivity.showAds(MainActivity.Interstitial.STORE_OPEN);
		if(purchaseTable != null)
		{
			removeChildByTag(12, true);
			purchaseTable.cleanup();
		}
		purchaseTable = PurchaseTable.scene();
		// Added at z order 12 with tag 12; the tag is what onBuy and updateDisplayMoney use to
		// remove it.
		addChild(purchaseTable, 12, 12);
		m_dScore = GlobalVariables.getInstance().gettotalMoney();
		String strScore = threepointtwoFormat.format(m_dScore);
		scoreLabel.setString(strScore);
	}
	
	/**
	 * Shows the pay table and turns off reel touches and buttons. updateUIDisable also adds the
	 * current total bet to the level progress, as it does for a spin.
	 */
	public void onPayTable(Object sender) {
		payTable.setVisible(true);
		trackLayer.setIsTouchEnabled(false);
		updateUIDisable();
	}

	/**
	 * Hides the pay table and restores reel touches and buttons; this also stops the spin sound
	 * through updateUIEnable.
	 */
	public void onPayTableDisable(Object sender) {
		payTable.setVisible(false);
		trackLayer.setIsTouchEnabled(true);
		updateUIEnable();
	}
	
	public void onSpin(Object sender) {
		numberOfSpins++;
		// Every 125th press shows an ad and restarts the count.
		if (numberOfSpins == 125) {
			MainActivity.showAds(MainActivity.Interstitial.TENTH_SPIN);
			numberOfSpins = 0;
		}
		m_bFormat = true;
		m_bDrawLine = false;
		// Clears the previous spin's winning lines before the new spin fills them.
		GlobalVariables.getInstance().resultLineNumberArray.clear();
		// Money is settled first; the level progress, button lock and reel start happen only when
		// the balance covered the bet.
		if(updateTotalMoney() == true)
		{
			PlaySound();
			updateUIDisable();		
			trackLayer.updateMoveStart();			
		}
		else
		{
			// Without enough money, any earlier prompt with tag 10 is removed and a new purchase
			// prompt is added with z order and tag 10.
			if (purchaseMessage != null) {
				this.removeChildByTag(10, true);
				purchaseMessage.cleanup();
			}
			purchaseMessage = PurchaseMessageBox.scene();
			addChild(purchaseMessage, 10, 10);
			m_dScore = GlobalVariables.getInstance().gettotalMoney();
			String strScore = threepointtwoFormat.format(m_dScore);
			scoreLabel.setString(strScore);
		}
		// Data is saved after every press, whether or not the spin started.
		saveData();
	}

	/**
	 * Persists money, current bet, total bet, slot level, unlock state and end level through
	 * DataManager.
	 */
	public void saveData() {
		
		DataManager.SaveMoneyData();
		DataManager.SaveCurBetData();
		DataManager.SaveTotalBetData();
		DataManager.SaveSlotLevelData();
		DataManager.SaveUnlockData();
		DataManager.SaveEndLevelData();
	}
	
	/**
	 * Single player shared by every spin; PlaySound replaces it and updateUIEnable stops it.
	 */
	MediaPlayer mp;
	public void PlaySound() {
		try {
			// The previous player is released before a new one is made, so only one holds the
			// sound file.
			if(mp != null)
				mp.release();
			mp = new MediaPlayer();
			mp.setVolume(100, 100);
			AssetFileDescriptor afd = CCDirector.sharedDirector().getActivity().getAssets().openFd("music/effect1.mp3");
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			// The effect loops until updateUIEnable stops it when the buttons come back.
			mp.setLooping(true);
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					if (GlobalVariables.getInstance().GameSound)
						mp.start();
				}

			});
			// prepare runs synchronously, and the prepared listener set just above then starts
			// playback only when GameSound is on. Any exception in this block is caught and
			// dropped, so the spin goes on without sound.
			mp.prepare();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.d("Sound", "Played");
				}

			});
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Steps the line count down and wraps from 1 to the level's maximum; on level 1 that goes from
	 * 1 to 9.
	 */
	public void onLineMinus(Object sender) {
		
		m_bDrawLine = true;
		int maxLineNo = linesNumArray[GlobalVariables.getInstance().getCurrentLevel() - 1];
		curlineNo--;
		if(1 > curlineNo)
			curlineNo = maxLineNo;
				
		updateLineBet();
	}

	/**
	 * Steps the line count up and wraps past the level's maximum back to 1, so 9 becomes 1.
	 */
	public void onLinePlus(Object sender) { 
		
		m_bDrawLine = true;
		int maxLineNo = linesNumArray[GlobalVariables.getInstance().getCurrentLevel() - 1];
		curlineNo++;
		if(maxLineNo < curlineNo)
			curlineNo = 1;
		updateLineBet();
	}
	
	/**
	 * Below 0 it wraps to the highest bet the end level allows. Above end level 3 that is index 6;
	 * otherwise it is 3 plus the end level, so end level 1 wraps to index 4, a bet of 2.0.
	 */
	public void onBetMinus(Object sender) {
		int nEndLevel = GlobalVariables.getInstance().getEndLevel();
		curbetNo--;
		if(curbetNo < 0){
			if(nEndLevel > 3)
				curbetNo = betArray.length - 1;
			else
				curbetNo = betArray.length + nEndLevel - 4;
		}
		updateLineBet();		
	}
	
	/**
	 * From end level 3 up it cycles all seven bets. Below that it climbs only to index end level
	 * plus 3 and then returns to 0, so end level 1 cycles indexes 0 to 4, matching onBetMinus.
	 */
	public void onBetPlus(Object sender) {
		int nEndLevel = GlobalVariables.getInstance().getEndLevel();
		if(nEndLevel >= 3)
		{
			curbetNo++;
			if(curbetNo >= betArray.length)
				curbetNo = 0;
		}
		else
		{
			if(curbetNo < nEndLevel + 3)
				curbetNo++;
			else
				curbetNo = 0;
		}
		updateLineBet();
	}
	
	/**
	 * Sets the line count to the level's maximum, recomputes the total with the stored bet unit,
	 * and then spins at once.
	 */
	public void onMaxLine(Object sender) {
		
		m_iLineNum = linesNumArray[GlobalVariables.getInstance().getCurrentLevel() - 1];
		curlineNo = m_iLineNum;
		GlobalVariables.getInstance().setlineNum(m_iLineNum);
		String strValue = threeFormat.format(m_iLineNum);
		lineLabel.setString(strValue);		
		
		m_dTotalBet = m_iLineNum * GlobalVariables.getInstance().getbetUnit();
		GlobalVariables.getInstance().settotalBet(m_dTotalBet);
		strValue = threepointtwoFormat.format(m_dTotalBet);
		totalLabel.setString(strValue);
		onSpin(sender);
	}
	
	/**
	 * Stores a win; the next updateTotalMoney call adds it to the money before charging the bet.
	 */
	public void updateWin(double winScore)
	{
		m_dWinBet = winScore;
		GlobalVariables.getInstance().setwinBet(m_dWinBet);
		String strValue = threepointtwoFormat.format(m_dWinBet);
		winLabel.setString(strValue);
	}
	
	/**
	 * Turns curlineNo and curbetNo into the line count, bet unit and total bet, writing each to
	 * GlobalVariables and its label. Both indexes must already be in range, because betArray is
	 * read directly.
	 */
	public void updateLineBet()
	{
		m_iLineNum = curlineNo;
		GlobalVariables.getInstance().setlineNum(m_iLineNum);
		String strValue = threeFormat.format(m_iLineNum);
		lineLabel.setString(strValue);
		
		m_dBetUnit = betArray[curbetNo];
		GlobalVariables.getInstance().setbetUnit(m_dBetUnit);
		strValue = threepointtwoFormat.format(m_dBetUnit);
		betLabel.setString(strValue);
		
		m_dTotalBet = m_iLineNum * m_dBetUnit;
		GlobalVariables.getInstance().settotalBet(m_dTotalBet);
		strValue = threepointtwoFormat.format(m_dTotalBet);
		totalLabel.setString(strValue);
	}
	
	/**
	 * Adds the total bet to both the level bet and the current level bet before locking all ten
	 * buttons. With a target of 1000, current 990 and a bet of 20, current becomes 1010 and
	 * updateLevel runs.
	 */
	public void updateUIDisable() {
		
		m_dLevelBet = GlobalVariables.getInstance().getlevelBet();
		double totalBet = GlobalVariables.getInstance().gettotalBet();
		double curLevelBet = GlobalVariables.getInstance().getCurrentLevelBet();
		
		m_dLevelBet += totalBet;
		curLevelBet += totalBet;
		
		GlobalVariables.getInstance().setlevelBet(m_dLevelBet);
		GlobalVariables.getInstance().setCurrentLevelBet(curLevelBet);
		
		double totalLife = GlobalVariables.getInstance().getTargerBettedCoin();
		// The comparison is strict, so reaching the target exactly does not end the level.
		if(totalLife < curLevelBet)
			updateLevel();
		String strValue = threeFormat.format(m_dLevelBet);
		lifeLabel.setString(strValue);	
		float percent = 100 * (float)curLevelBet / (float)totalLife;
		if(percent < 0)
			percent = 0;
		// Values above 100 are not applied, so the bar keeps its last percentage.
		if(percent <= 100)
			powerBar.setPercentage(percent);
		
		itemSpin.setIsEnabled(false);
		itemLineMinus.setIsEnabled(false);
		itemLinePlus.setIsEnabled(false);
		itemBetMinus.setIsEnabled(false);
		itemBetPlus.setIsEnabled(false);
		itemTable.setIsEnabled(false);
		itemMaxLine.setIsEnabled(false);
		itemBuy.setIsEnabled(false);
		itemLobby.setIsEnabled(false);
		itemSetting.setIsEnabled(false);
	}
	
	/**
	 * Raises the end level by one in GlobalVariables and shows a level end popup at z order 20,
	 * removing an earlier one by tag first.
	 */
	public void updateLevel() {	
		
		if(LevelEnd != null)
		{
			removeChildByTag(20, true);
			LevelEnd.cleanup();
		}		
		int nEndLevel = GlobalVariables.getInstance().getEndLevel();
		nEndLevel++;
		GlobalVariables.getInstance().setEndGameLevel(nEndLevel);
		LevelEnd = LevelEndScene.scene();
		addChild(LevelEndScene.scene(), 20);
	}
	
	/**
	 * Stops the looping spin sound if it is playing and re-enables all ten buttons.
	 */
	public void updateUIEnable() {
		if(mp != null && mp.isPlaying())
			mp.stop();
		itemSpin.setIsEnabled(true);
		itemLineMinus.setIsEnabled(true);
		itemLinePlus.setIsEnabled(true);
		itemBetMinus.setIsEnabled(true);
		itemBetPlus.setIsEnabled(true);
		itemTable.setIsEnabled(true);
		itemMaxLine.setIsEnabled(true);
		itemBuy.setIsEnabled(true);
		itemLobby.setIsEnabled(true);
		itemSetting.setIsEnabled(true);
	}
	
	/**
	 * Settles money for a spin. With 100 money, a 0.5 bet and a pending win of 2, the balance
	 * becomes 101.5, the win is reset to 0 and true is returned.
	 */
	public boolean updateTotalMoney()
	{
		boolean bFlag = false;		
		double dWinBet = GlobalVariables.getInstance().getwinBet();
		if(dWinBet > 0.0f) {
			nSpinCount++;
			Log.d("count", String.valueOf(nSpinCount));
			if(nSpinCount == 8)
			{
				nSpinCount =0;
			}
		}
		double dTotalBet = GlobalVariables.getInstance().gettotalBet();
		double dTotalMoney = GlobalVariables.getInstance().gettotalMoney();		
		dTotalMoney = dTotalMoney - dTotalBet + dWinBet;			
		// A negative result leaves the stored money untouched, takes the bet off the level bet
		// with a floor of 0, refreshes the score and returns false.
		if(dTotalMoney < 0.0f)
		{
			dTotalMoney = dTotalMoney - dWinBet + dTotalBet;
			m_dLevelBet-= dTotalBet;
			if(m_dLevelBet < 0.0f)
				m_dLevelBet = 0;
			GlobalVariables.getInstance().setlevelBet(m_dLevelBet);
			m_dScore = GlobalVariables.getInstance().gettotalMoney();
			String strScore = threepointtwoFormat.format(m_dScore);			
			scoreLabel.setString(strScore);	
		}
		else
		{
			// Only this branch writes the money and clears the pending win, so a refused spin
			// keeps the win for later.
			GlobalVariables.getInstance().settotalMoney(dTotalMoney);			
			String strValue = threepointtwoFormat.format(dTotalMoney);		
			scoreLabel.setString(strValue);	
			m_dWinBet = 0.0f;
			GlobalVariables.getInstance().setwinBet(m_dWinBet);
			strValue = threepointtwoFormat.format(m_dWinBet);
			winLabel.setString(strValue);
			bFlag = true;
		}
		return bFlag;
	}
	
	public GamePlayScene getPlayScene()
	{
		return this;
	}
	
	/**
	 * Replaces any settings popup removed by tag 20, then adds a new one at z order 20.
	 */
	public void onSetting(Object sender) {
		if(settingScene != null)
		{
			removeChildByTag(20, true);
			settingScene.cleanup();
		}
		settingScene = SettingScene.scene();
		addChild(settingScene, 20);
	}
}
