/*
 * Builds the level-select screen layer: a background scaled from a 960x640 layout, a header with
 * the player's money, the level bet, a progress bar of current level bet against the target, and
 * the end level, plus buy, settings and more-games buttons, with LevelMenuView's level buttons
 * embedded. Most values are read from the GlobalVariables singleton once, at construction. A
 * one-second scheduled callback runs updateDisplayMoney and fires a particle burst on every second
 * tick. The buy button opens a PurchaseTable overlay held in purchaseTable, and updateDisplayMoney
 * removes it once its bClickFlag drops.
 */
package com.game.slotgame;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import java.text.DecimalFormat;
import java.util.Timer;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCParticleFlower;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class LevelMenuScene extends CCColorLayer
{
	private static int FONT_SIZE = 24;
	private static float xPos =0;
	private CCLabel scoreLabel;
	private CCScene purchaseTable;
	Context context;
	/**
	 * Formats money with grouping and two decimals, so 1234.5 becomes "1,234.50"; threeFormat
	 * below drops the decimals, so 1234 becomes "1,234".
	 */
	private DecimalFormat threepointtwoFormat = new DecimalFormat("###,##0.00");
	private DecimalFormat threeFormat = new DecimalFormat("###,##0");
	private CCScene settingScene;
	private CCScene purchaseMessage;
	private int BIG_FONT_SIZE = 30;
	private int SMALL_FONT_SIZE = 18;
	private CCLabel saleLabel;
	/**
	 * Copied from GlobalVariables at construction and not reread afterwards in this class.
	 */
	private double m_dLevelBet;
	private CCProgressTimer powerBar;
	private Timer timerCheckProvider = null;
	/**
	 * Counts scheduled ticks so particles fire on every second tick; reset to 0 when a burst is
	 * emitted.
	 */
	private int nCount;	

	protected LevelMenuScene(ccColor4B color)
	{
		super(color);
		this.setIsTouchEnabled(true);
		nCount = 0;		
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		Log.d("WinSize",winSize.width + " " + winSize.height);
		// The layout is authored for 960x640, so each node is scaled by the display's ratio to it;
		// a 1920-wide display gives scaleX 2.0.
		float scaleX = winSize.width/960;
		float scaleY = winSize.height/640;
		
		CCSprite background = CCSprite.sprite("graphics/play_background.png");
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(CGPoint.ccp(winSize.width/2,winSize.height/2));
		this.addChild(background,0);

		m_dLevelBet = GlobalVariables.getInstance().getlevelBet();
		double totalLife = GlobalVariables.getInstance().getTargerBettedCoin();
			double curLevelBet = GlobalVariables.getInstance().getCurrentLevelBet();
			// Share of the target already bet, as a percentage: 250 of 1000 gives 25. Negatives
			// are clamped to 0 below, and larger values pass through unchanged.
			float percent = (float)curLevelBet*100/(float)totalLife;
			if(percent<0)
				percent=0;
			// This blank label only serves as a positioned parent for the progress bar, which
			// inherits its position and scale.
			CCLabel progresslbl = CCLabel.makeLabel(" ", "Marker Felt", FONT_SIZE);
			progresslbl.setPosition(CGPoint.ccp(winSize.width*.655f, winSize.height*.9755f));
			progresslbl.setScaleX(scaleX);
			progresslbl.setScaleY(scaleY);
			progresslbl.setColor(ccColor3B.ccBLACK);
			powerBar = CCProgressTimer.progress("graphics/progress.png");
			// horizontal bar progress type
			powerBar.setType(2);
			powerBar.setPercentage(percent);
			progresslbl.addChild(powerBar);
			this.addChild(progresslbl);
			
			int nEndLevel = GlobalVariables.getInstance().getEndLevel();
			CCLabel stagelbl = CCLabel.makeLabel(" ", "Marker Felt", BIG_FONT_SIZE);
			stagelbl.setPosition(CGPoint.ccp(winSize.width*.48f, winSize.height*.95f));
			stagelbl.setColor(ccColor3B.ccBLACK);
			this.addChild(stagelbl);
			String strlevel = String.valueOf(nEndLevel);					
			stagelbl.setString(strlevel);

		CCSprite scoreSprite = CCSprite.sprite("graphics/score.png");
		scoreSprite.setScaleX(scaleX);
		scoreSprite.setScaleY(scaleY);
		scoreSprite.setPosition(CGPoint.ccp(winSize.width * 0.2f,winSize.height * 0.952f));
		

		
		String strScore = threepointtwoFormat.format(GlobalVariables.getInstance().gettotalMoney());
		// The score text box is half as wide as the score sprite and one big font size tall, and
		// its text is left-aligned, so longer numbers extend to the right.
		CGSize scoreLabelSize = CGSize.make(scoreSprite.getContentSize().width*.5f,BIG_FONT_SIZE);
		scoreLabel = CCLabel.makeLabel(strScore,scoreLabelSize,CCLabel.TextAlignment.LEFT,
				"Marker Felt",BIG_FONT_SIZE);
		scoreLabel.setScaleX(scaleX);
		scoreLabel.setScaleY(scaleY);
		
		scoreLabel.setColor(ccColor3B.ccBLACK);
		scoreLabel.setPosition(CGPoint.ccp(winSize.width * 0.21f,scoreSprite.getPosition().y));
		this.addChild(scoreLabel,1);
		

		CCSprite normal = CCSprite.sprite("graphics/buyBtn.png");
		CCSprite selected = CCSprite.sprite("graphics/buyBtn_press.png");

		String strLevelBet = threeFormat.format(GlobalVariables.getInstance().getlevelBet());
		CGSize lifeLabelSize = CGSize.make(winSize.width*.2f,FONT_SIZE);
		CCLabel lifeLabel = CCLabel.makeLabel(strLevelBet,lifeLabelSize,
				CCLabel.TextAlignment.CENTER,"Marker Felt",FONT_SIZE);
		lifeLabel.setScaleX(scaleX);
		lifeLabel.setScaleY(scaleY);
		lifeLabel.setPosition(CGPoint.ccp(winSize.width * 0.65f,winSize.height * 0.952f));
		lifeLabel.setColor(ccColor3B.ccBLACK);
		this.addChild(lifeLabel,2);
		// Menu items look up their callback by method name at run time, so renaming onBuy,
		// onSetting or onMoreGames breaks the buttons without a compile error.
		CCMenuItemSprite itemBuy = CCMenuItemSprite.item(normal, selected ,this, "onBuy");
		itemBuy.setScaleX(scaleX);
		itemBuy.setScaleY(scaleY);
		

		CCMenu buyMenu = CCMenu.menu(itemBuy);
		buyMenu.alignItemsHorizontally(0);
		buyMenu.setPosition(CGPoint.ccp(winSize.width * 0.35f, winSize.height * 0.952f));
		this.addChild(buyMenu);

		CCSprite Setting_Normal = CCSprite.sprite("graphics/settingBtn.png");
		CCSprite Setting_Selected = CCSprite.sprite("graphics/settingBtn_press.png");

		CCMenuItemSprite itemSetting = CCMenuItemSprite.item(Setting_Normal, Setting_Selected ,this, "onSetting");
		itemSetting.setScaleX(scaleX);
		itemSetting.setScaleY(scaleY);
		

		CCMenu SettingMenu = CCMenu.menu(itemSetting);
		SettingMenu.alignItemsHorizontally(0);
		SettingMenu.setPosition(CGPoint.ccp(winSize.width * 0.97f, winSize.height * 0.952f));
		this.addChild(SettingMenu);
		
		CCSprite MoreGame_Normal = CCSprite.sprite("graphics/more_games.png");
		CCSprite MoreGame_Selected = CCSprite.sprite("graphics/more_games_press.png");

		CCMenuItemSprite MoreGames = CCMenuItemSprite.item(MoreGame_Normal, MoreGame_Selected ,this, "onMoreGames");
		MoreGames.setScaleX(scaleX);
		MoreGames.setScaleY(scaleY);


		CCMenu MoreGameMenu = CCMenu.menu(MoreGames);
		MoreGameMenu.alignItemsHorizontally(0);
		MoreGameMenu.setPosition(CGPoint.ccp(winSize.width * 0.5f,winSize.height * 0.1f));
		this.addChild(MoreGameMenu);
		
		// Embeds the level-selection view's scene as a child, so its buttons draw over this
		// layer's background and header.
		CCScene scene = LevelMenuView.scene();
		addChild(scene);
		

		// Runs every second. It refreshes the money display, and because nCount goes 0, then 1,
		// then resets, it emits a burst on every second tick, about every two seconds.
		schedule(new UpdateCallback() {
	    	@Override
	    	public void update(float d) {
	    		updateDisplayMoney();
	    		if(nCount >= 1)
            	{ nCount = 0;
            	  emitPaticles();
            	}
            	else nCount++;
	    	}
	    }, 1f);
	}

	/**
	 * Wraps a new opaque white layer of this class in a fresh scene, so each call rebuilds the
	 * whole screen from the current globals.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCColorLayer layer = new LevelMenuScene(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);		
		
		return scene;
	}
	
	/**
	 * While a purchase overlay exists, copies the current total money into the score label. Once
	 * the table's bClickFlag is false, it removes the overlay by tag 12 and clears purchaseTable,
	 * so later ticks do nothing. The overlay scene's first child must be the PurchaseTable layer,
	 * or the cast throws.
	 */
	public void updateDisplayMoney()
	{
		if(purchaseTable != null)
		{
			double m_dScore = GlobalVariables.getInstance().gettotalMoney();
			String strScore = threepointtwoFormat.format(m_dScore);
			scoreLabel.setString(strScore);
			PurchaseTable mTable = (PurchaseTable)purchaseTable.getChildren().get(0);
			if(!mTable.bClickFlag)
			{
				removeChildByTag(12, true);
				purchaseTable.cleanup();
				purchaseTable = null;
			}
		}		
	}
	
	/**
	 * Difference between DataManager's current time and the start time stored in GlobalVariables.
	 */
	public long deltaTime()
    {
		return (DataManager.GetCurTime() - GlobalVariables.getInstance().getStartTime());
    }
	
	/**
	 * Emits one particle burst per call; dt is not used.
	 */
	public void updateTime(float dt)
	{
		emitPaticles();
	}
	
	/**
	 * Shows the store-open interstitial and replaces any existing purchase overlay. The new
	 * overlay is added with z-order and tag 12, so updateDisplayMoney and later presses can remove
	 * it with removeChildByTag(12).
	 */
	public void onBuy(Object sender)
	{
		MainActivity.showAds(MainActivity.Interstitial.STORE_OPEN);
		if(purchaseTable != null)
		{
			removeChildByTag(12, true);
			purchaseTable.cleanup();
		}
		purchaseTable = PurchaseTable.scene();
		addChild(purchaseTable, 12,12);	
		
		
	}
	/**
	 * Cleans up any previous settings scene and adds a new one at z-order 20, above the purchase
	 * overlay (12) and the particles (10).
	 */
	public void onSetting(Object sender)
	{
		if(settingScene != null)
		{
			settingScene.cleanup();
		}
		settingScene = SettingScene.scene();
		
		addChild(settingScene,20);
		
	}
	public void onMoreGames(Object sender)
	{
		MainActivity.showMoreApp();
	}
	
	public void emitPaticles()
	{
		CCParticleSystem emitter = CCParticleFlower.node();
		emitter.setTexture(CCTextureCache.sharedTextureCache().addImage("graphics/stars2.png"));
		// Random divisors pick the burst position: round(random*100000) % 5 + 1 gives 1 to 5, and
		// the Y version gives 1 to 6. On a 960x640 display, nDivX 3 and nDivY 2 place the burst at
		// (320, 320).
		int nDivX =(int)( Math.round(Math.random()*100000)%5+1);
		int nDivY =(int)( Math.round(Math.random()*100000)%6+1);
		
		emitter.setLifeVar(0);
		// duration
		emitter.setLife(1f);
	
		// speed of particles
		emitter.setSpeed(200);
		
		emitter.setSpeedVar(0);
		// A very high emission rate, together with a fixed one-second life and zero variance,
		// makes the emitter release its particles almost at once as a single burst.
		emitter.setEmissionRate(100000);
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		// emitter position
		emitter.setPosition(CGPoint.ccp(winSize.width/nDivX,winSize.height/nDivY));
		
		// The system removes itself from the layer when it finishes, so repeated bursts do not
		// pile up as children.
		emitter.setAutoRemoveOnFinish(true);
		this.addChild(emitter,10);

	}
	
	/**
	 * Converts the first touch point from view to GL coordinates and logs its x; returning true
	 * claims the touch.
	 */
	@Override
  	public boolean ccTouchesBegan(MotionEvent event)
  	{


		CGPoint touchBeganPos = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(0), event.getY(0)));
		Log.e("touchpost",String.format("touch%f",  touchBeganPos.x));
		

      	return true;
  	}
	
}
