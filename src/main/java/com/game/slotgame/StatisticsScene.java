/*
 * Shows a table of wins, draws and defeats for four difficulty levels, read from the app's shared
 * preferences and laid out on a 320x480 reference grid scaled to the real display. The static
 * scene() builds a new instance inside a scene, and the constructor loads the preferences before
 * building every label. The Back menu item swaps in the main menu scene. The Reset item zeroes all
 * twelve stored counts and sets the on-screen numbers to "0", using the preferences and labels the
 * constructor stored in fields.
 */
package com.game.slotgame;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class StatisticsScene extends CCColorLayer 
{
	/**
	 * Assigned in the constructor and reused by initStatistics, so resetting only works on a fully
	 * constructed instance.
	 */
	private SharedPreferences appPreferences;
	/**
	 * Counts appear here only if they were stored in this preferences file under the exact key
	 * strings used below.
	 */
	private static final String APP_SHARED_PREFS = "fourinarow.sharedpreferences";
	
	/**
	 * Base size for the 320-pixel reference width; the constructor scales it once.
	 */
	private int STAT_FONT_SIZE = 20;
	private CCLabel labelDifficulty, labelEasy, labelNormal, labelHard, labelVeryHard;
	private CCLabel labelWin, labelEasyWin, labelNormalWin, labelHardWin, labelVeryHardWin;
	private CCLabel labelEqual, labelEasyEqual, labelNormalEqual, labelHardEqual, labelVeryHardEqual;
	private CCLabel labelDefeat, labelEasyDefeat, labelNormalDefeat, labelHardDefeat, labelVeryHardDefeat;
	
    protected StatisticsScene(ccColor4B color) 
    {
        super(color);

        //screen size
        CGSize win = CCDirector.sharedDirector().displaySize();
        Log.d("WinSize", win.width + " " + win.height);
        // Scale factors relative to the 320x480 reference layout. For example, a 480x800 display
        // gives screenX 1.5 and screenY about 1.667.
        float screenX = win.width / 320.0f;
        float screenY = win.height / 480.0f;
        
        // Compound assignment casts the float product back to int. A 480-wide display gives 20*1.5
        // = 30, while a 540-wide one gives 20*1.6875 = 33.75, which becomes 33.
        STAT_FONT_SIZE *= screenX;
        
        CCSprite background = CCSprite.sprite("graphics/play_background.png");
        // X and Y are scaled separately, so the background stretches to fill the display, and
        // centering it at half the display size covers the whole screen.
        background.setScaleX(screenX);
        background.setScaleY(screenY);
		background.setPosition(CGPoint.ccp(win.width/2, win.height/2));
		this.addChild(background);
        
		//menu
		CCMenuItem backMenuItem = CCMenuItemFont.item("Back", this, "onBack");
		CCMenuItem resetMenuItem = CCMenuItemFont.item("Reset", this, "onReset");
		CCMenu actionMenu  = CCMenu.menu(backMenuItem, resetMenuItem);
		// Item spacing and menu position use the same scale factors, so the two buttons sit 150
		// reference units apart, centered at x 160 and 50 units above the bottom edge.
		actionMenu.alignItemsHorizontally(150.0f*screenX);
		actionMenu.setPosition(CGPoint.ccp(160.0f*screenX, 50.0f*screenY));
		this.addChild(actionMenu);
		
		// MODE_PRIVATE keeps the file readable only by this app, and the application context ties
		// it to the app rather than to the current activity.
		appPreferences = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE); 
		
		//Results
		int easyWins = appPreferences.getInt("EASY_LEVEL_WINS", 0);
		int normalWins = appPreferences.getInt("NORMAL_LEVEL_WINS", 0);
		int hardWins = appPreferences.getInt("HARD_LEVEL_WINS", 0);
		int veryHardWins = appPreferences.getInt("VERYHARD_LEVEL_WINS", 0);
		
		int easyEquals = appPreferences.getInt("EASY_LEVEL_EQUALS", 0);
		int normalEquals = appPreferences.getInt("NORMAL_LEVEL_EQUALS", 0);
		int hardEquals = appPreferences.getInt("HARD_LEVEL_EQUALS", 0);
		int veryHardEquals = appPreferences.getInt("VERYHARD_LEVEL_EQUALS", 0);
		
		int easyDefeats = appPreferences.getInt("EASY_LEVEL_DEFEATS", 0);
		int normalDefeats = appPreferences.getInt("NORMAL_LEVEL_DEFEATS", 0);
		int hardDefeats = appPreferences.getInt("HARD_LEVEL_DEFEATS", 0);
		int veryHardDefeats = appPreferences.getInt("VERYHARD_LEVEL_DEFEATS", 0);
		
		labelDifficulty = CCLabel.makeLabel("Difficulty", "Marker Felt", STAT_FONT_SIZE);
		labelEasy = CCLabel.makeLabel("Easy", "Marker Felt", STAT_FONT_SIZE);
		labelNormal = CCLabel.makeLabel("Normal", "Marker Felt", STAT_FONT_SIZE);
		labelHard = CCLabel.makeLabel("Hard", "Marker Felt", STAT_FONT_SIZE);
		labelVeryHard = CCLabel.makeLabel("Very Hard", "Marker Felt", STAT_FONT_SIZE);
		// Each column is anchored at its Very Hard row at reference y 150, and each row above is
		// 50 higher: Hard 200, Normal 250, Easy 300, header 350. The column x values are 50, 120,
		// 190 and 260. On a 480x800 display the header row ends up at about 583.
		labelVeryHard.setPosition(CGPoint.ccp(50*screenX, 150*screenY));
		labelHard.setPosition(CGPoint.ccpAdd(labelVeryHard.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelNormal.setPosition(CGPoint.ccpAdd(labelHard.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelEasy.setPosition(CGPoint.ccpAdd(labelNormal.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelDifficulty.setPosition(CGPoint.ccpAdd(labelEasy.getPosition(), CGPoint.ccp(0, 50*screenY)));
		
		labelWin = CCLabel.makeLabel("Wins", "Marker Felt", STAT_FONT_SIZE);
		// Counts are rendered once at construction, and only a reset changes them while this scene
		// is shown.
		labelEasyWin = CCLabel.makeLabel(String.format("%d", easyWins), "Marker Felt", STAT_FONT_SIZE);
		labelNormalWin = CCLabel.makeLabel(String.format("%d", normalWins), "Marker Felt", STAT_FONT_SIZE);
		labelHardWin = CCLabel.makeLabel(String.format("%d", hardWins), "Marker Felt", STAT_FONT_SIZE);
		labelVeryHardWin = CCLabel.makeLabel(String.format("%d", veryHardWins), "Marker Felt", STAT_FONT_SIZE);
		labelVeryHardWin.setPosition(CGPoint.ccp(120*screenX, 150*screenY));
		labelHardWin.setPosition(CGPoint.ccpAdd(labelVeryHardWin.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelNormalWin.setPosition(CGPoint.ccpAdd(labelHardWin.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelEasyWin.setPosition(CGPoint.ccpAdd(labelNormalWin.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelWin.setPosition(CGPoint.ccpAdd(labelEasyWin.getPosition(), CGPoint.ccp(0, 50*screenY)));
		
		labelEqual = CCLabel.makeLabel("Draws", "Marker Felt", STAT_FONT_SIZE);
		labelEasyEqual = CCLabel.makeLabel(String.format("%d", easyEquals), "Marker Felt", STAT_FONT_SIZE);
		labelNormalEqual = CCLabel.makeLabel(String.format("%d", normalEquals), "Marker Felt", STAT_FONT_SIZE);
		labelHardEqual = CCLabel.makeLabel(String.format("%d", hardEquals), "Marker Felt", STAT_FONT_SIZE);
		labelVeryHardEqual = CCLabel.makeLabel(String.format("%d", veryHardEquals), "Marker Felt", STAT_FONT_SIZE);
		labelVeryHardEqual.setPosition(CGPoint.ccp(190*screenX, 150*screenY));
		labelHardEqual.setPosition(CGPoint.ccpAdd(labelVeryHardEqual.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelNormalEqual.setPosition(CGPoint.ccpAdd(labelHardEqual.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelEasyEqual.setPosition(CGPoint.ccpAdd(labelNormalEqual.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelEqual.setPosition(CGPoint.ccpAdd(labelEasyEqual.getPosition(), CGPoint.ccp(0, 50*screenY)));
		
		labelDefeat = CCLabel.makeLabel("Defeats", "Marker Felt", STAT_FONT_SIZE);
		labelEasyDefeat = CCLabel.makeLabel(String.format("%d", easyDefeats), "Marker Felt", STAT_FONT_SIZE);
		labelNormalDefeat = CCLabel.makeLabel(String.format("%d", normalDefeats), "Marker Felt", STAT_FONT_SIZE);
		labelHardDefeat = CCLabel.makeLabel(String.format("%d", hardDefeats), "Marker Felt", STAT_FONT_SIZE);
		labelVeryHardDefeat = CCLabel.makeLabel(String.format("%d", veryHardDefeats), "Marker Felt", STAT_FONT_SIZE);
		labelVeryHardDefeat.setPosition(CGPoint.ccp(260*screenX, 150*screenY));
		labelHardDefeat.setPosition(CGPoint.ccpAdd(labelVeryHardDefeat.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelNormalDefeat.setPosition(CGPoint.ccpAdd(labelHardDefeat.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelEasyDefeat.setPosition(CGPoint.ccpAdd(labelNormalDefeat.getPosition(), CGPoint.ccp(0, 50*screenY)));
		labelDefeat.setPosition(CGPoint.ccpAdd(labelEasyDefeat.getPosition(), CGPoint.ccp(0, 50*screenY)));
		
		// The labels are added after the background with the same default z-order, so they are
		// drawn on top of it.
		this.addChild(labelDifficulty);
		this.addChild(labelEasy);
		this.addChild(labelNormal);
		this.addChild(labelHard);
		this.addChild(labelVeryHard);
		
		this.addChild(labelWin);
		this.addChild(labelEasyWin);
		this.addChild(labelNormalWin);
		this.addChild(labelHardWin);
		this.addChild(labelVeryHardWin);
		
		this.addChild(labelEqual);
		this.addChild(labelEasyEqual);
		this.addChild(labelNormalEqual);
		this.addChild(labelHardEqual);
		this.addChild(labelVeryHardEqual);
		
		this.addChild(labelDefeat);
		this.addChild(labelEasyDefeat);
		this.addChild(labelNormalDefeat);
		this.addChild(labelHardDefeat);
		this.addChild(labelVeryHardDefeat);
    }
    
    /**
     * Each call builds a new layer, so the counts are re-read from preferences every time this
     * scene is shown. The white color layer sits behind the background sprite.
     */
    public static CCScene scene()
    {
         CCScene scene = CCScene.node();
         CCColorLayer layer = new StatisticsScene(ccColor4B.ccc4(255, 255, 255, 255));
         scene.addChild(layer);
         return scene;
    }
    
    /**
     * The menu item finds this method by the string "onBack", so its name, public access and
     * single Object parameter must stay unchanged.
     */
    public void onBack(Object sender)
    {
    	CCScene scene = MainMenuScene.scene();
    	CCDirector.sharedDirector().replaceScene(scene);
    }
    
    /**
     * Bound by name like onBack; renaming either the method or the string in the constructor
     * disconnects the Reset button.
     */
    public void onReset(Object sender)
    {
    	initStatistics();
    }
    
    public void initStatistics()
    {
    	// One editor is reused for all twelve keys. Each put is followed by commit, which writes
    	// to disk synchronously on the calling thread. The keys must match the ones read in the
    	// constructor, or the reset would not show the next time this scene opens.
    	SharedPreferences.Editor appPrefsEditor = appPreferences.edit();
		
    	//reset stored statistics to zero
		appPrefsEditor.putInt("EASY_LEVEL_WINS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("NORMAL_LEVEL_WINS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("HARD_LEVEL_WINS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("VERYHARD_LEVEL_WINS", 0);
    	appPrefsEditor.commit();
    	
    	appPrefsEditor.putInt("EASY_LEVEL_EQUALS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("NORMAL_LEVEL_EQUALS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("HARD_LEVEL_EQUALS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("VERYHARD_LEVEL_EQUALS", 0);
    	appPrefsEditor.commit();
    	
    	appPrefsEditor.putInt("EASY_LEVEL_DEFEATS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("NORMAL_LEVEL_DEFEATS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("HARD_LEVEL_DEFEATS", 0);
    	appPrefsEditor.commit();
    	appPrefsEditor.putInt("VERYHARD_LEVEL_DEFEATS", 0);
    	appPrefsEditor.commit();
    	
    	//update screen
		labelEasyWin.setString("0");
		labelNormalWin.setString("0");
		labelHardWin.setString("0");
		labelVeryHardWin.setString("0");
		
		labelEasyEqual.setString("0");
		labelNormalEqual.setString("0");
		labelHardEqual.setString("0");
		labelVeryHardEqual.setString("0");
		
		labelEasyDefeat.setString("0");
		labelNormalDefeat.setString("0");
		labelHardDefeat.setString("0");
		labelVeryHardDefeat.setString("0");
    }
}
