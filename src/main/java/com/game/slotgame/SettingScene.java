/*
 * Builds a settings panel with sound and music on/off toggles and an exit button. The panel art
 * and exit button are scaled from a 960x640 design size. Each toggle reads its starting state from
 * the global settings and flips that setting when tapped. Exit only hides the layer.
 */
package com.game.slotgame;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SettingScene extends CCColorLayer {
	
	public boolean bSound;
	public boolean bMusic;
	
	public SettingScene(ccColor4B color) {
		super(color);
		
		// These fields are set false here and not used elsewhere in the class; the live settings
		// are read from and written to GlobalVariables.
		bSound = false;
		bMusic = false;

		setIsTouchEnabled(true);
		
		CGSize winSize = CCDirector.sharedDirector().displaySize();
	    
	    float scaleX = winSize.width / 960.0f;
	    float scaleY = winSize.height / 640.0f;
	    
	    String strBackground = "graphics/Setting_bg.png";
	    CCSprite messageBackground = CCSprite.sprite(strBackground);
	    messageBackground.setScaleX(scaleX);
	    messageBackground.setScaleY(scaleY);
	    messageBackground.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
	    addChild(messageBackground);
		
		CCMenuItem soundOnItem = CCMenuItemImage.item("graphics/btnOn.png", "graphics/btnOn.png", "graphics/btnOn.png", this, "OnSound");
		CCMenuItem soundOffItem = CCMenuItemImage.item("graphics/btnOff.png", "graphics/btnOff.png", "graphics/btnOff.png", this, "OnSound");
		CCMenuItemToggle soundToggleItem;
		// The toggle shows its first item at the start, so putting the "on" image first when sound
		// is enabled makes the button match the current setting. Each tap moves it to the other
		// image while onSound flips the stored value, so the image and the setting stay in step.
		if (GlobalVariables.getInstance().getSound()) {
			soundToggleItem = CCMenuItemToggle.item(this, "onSound", soundOnItem, soundOffItem);
		}
		else {
			soundToggleItem = CCMenuItemToggle.item(this, "onSound", soundOffItem, soundOnItem);
		}
		soundToggleItem.setPosition(CGPoint.ccp(winSize.width * 0.7f, winSize.height * 0.68f));
		
		CCMenuItem MusicOnItem = CCMenuItemImage.item("graphics/btnOn.png", "graphics/btnOn.png", "graphics/btnOn.png", this, "OnMusic");
		CCMenuItem MusicOffItem = CCMenuItemImage.item("graphics/btnOff.png", "graphics/btnOff.png", "graphics/btnOff.png", this, "OnMusic");
		CCMenuItemToggle MusicToggleItem;
		// Same ordering as for sound, so the music button opens showing the current music state.
		if (GlobalVariables.getInstance().getMusic()) {
			MusicToggleItem = CCMenuItemToggle.item(this, "onMusic", MusicOnItem, MusicOffItem);
		}
		else {
			MusicToggleItem = CCMenuItemToggle.item(this, "onMusic", MusicOffItem, MusicOnItem);
		}
		MusicToggleItem.setPosition(CGPoint.ccp(winSize.width * 0.7f, winSize.height * 0.48f));
		
		String strExitBtn = "graphics/exit.png";
		CCSprite normal = CCSprite.sprite(strExitBtn);
		CCSprite selected = CCSprite.sprite(strExitBtn);
		CCMenuItemSprite itemExitBtn = CCMenuItemSprite.item(normal, selected, this, "onExit");
		itemExitBtn.setScaleX(scaleX);
		itemExitBtn.setScaleY(scaleY);	    
		// Positions are in screen coordinates because the menu holding these items is placed at
		// the origin.
		itemExitBtn.setPosition(winSize.width * 0.5f, winSize.height * 0.28f);
		CCMenu exitMenu = CCMenu.menu(itemExitBtn, soundToggleItem, MusicToggleItem);
		// A menu normally centres its items; placing it at 0,0 keeps the screen positions set on
		// each item above.
		exitMenu.setPosition(CGPoint.ccp(0,0));
		addChild(exitMenu);
	}
	
	public void onSound(Object sender) {
		// toggle
		if (GlobalVariables.getInstance().getSound()) {
			GlobalVariables.getInstance().setSound(false);
		}
		else {
			GlobalVariables.getInstance().setSound(true);
		}
	}
	public void onMusic(Object sender){
		//toggle
		
		if (GlobalVariables.getInstance().getMusic()) {
			GlobalVariables.getInstance().setMusic(false);
		}
		else {
			GlobalVariables.getInstance().setMusic(true);
		}
	}

	
	public static CCScene scene() {
		CCScene scene  = CCScene.node();
		CCColorLayer layer = new SettingScene(ccColor4B.ccc4(255, 255, 255, 255));
		
		scene.addChild(layer);
		
		return scene;
	}
	
	/**
	 * Hides the panel but leaves it in the scene.
	 */
	public void onExit(Object sender) {
		setVisible(false);
	}
}
