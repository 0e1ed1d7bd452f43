/*
 * Builds a transparent layer with a row of three level buttons at the screen centre. Each button
 * shows an unlocked, locked or coming-soon image, chosen from GlobalVariables' unlock and total
 * level counts. Unlocked buttons call onLevel, which stores the chosen level, calls
 * createSlotTrack and switches to the loading scene; locked buttons call onPurchase.
 */
package com.game.slotgame;

import android.util.Log;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class LevelMenuView extends CCColorLayer
{
	float scaleX;
	float scaleY;
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCColorLayer layer = new LevelMenuView(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;
	}

	protected LevelMenuView(ccColor4B color)
	{
		super(color);
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		scaleX = winSize.width/960;
		scaleY = winSize.height/640;
		// Opacity 0 hides this layer's own white fill, so the parent's background shows through
		// behind the buttons.
		setOpacity(0);
		updatePage();
	}
	public void updateComingPage()
	{
			
	}
	/**
	 * Builds three slots, tagged 1 to 3. For example, with totalLevel 2 and unlockLevel 1, level 1
	 * uses unlock01.png and onLevel, level 2 uses lock02.png and onPurchase, and level 3 uses
	 * comingsoon.png with an empty selector name.
	 */
	public void updatePage()
	{

		CGSize winSize = CCDirector.sharedDirector().displaySize();

		CCMenu menu = CCMenu.menu();
		int nLevel;
		int unlockLevel = GlobalVariables.getInstance().getUnlockLevel();
		int totalLevel = GlobalVariables.getInstance().getTotalLevel();
		for(int i = 0;i< 3;i++)
		{
			CCMenuItem itemLevel;
			 nLevel = i+1;
			String strLevelName;
			if(nLevel <= totalLevel)
			{
				if(nLevel <= unlockLevel)
				{
					strLevelName = String.format("lobby/unlock%02d.png", nLevel);
					itemLevel = CCMenuItemImage.item(strLevelName, strLevelName, this, "onLevel");
				}
				else
				{
					strLevelName = String.format("lobby/lock%02d.png", nLevel);					
					itemLevel = CCMenuItemImage.item(strLevelName, strLevelName, this, "onPurchase");	
				}				
			}
			else
			{
				strLevelName = "lobby/comingsoon.png";					
				itemLevel = CCMenuItemImage.item(strLevelName, strLevelName, this, "");	
			}
			
			// The tag holds the level number, which onLevel reads back from the sender.
			itemLevel.setTag(nLevel);
			
			itemLevel.setScaleX(scaleX);
			itemLevel.setScaleY(scaleY);
			menu.addChild(itemLevel);
		}
		menu.setTag(3);
		menu.alignItemsHorizontally();
		// This second call, with padding of width/20, sets the final spacing and replaces the
		// layout from the call above.
		menu.alignItemsHorizontally(winSize.width/20);
		menu.setPosition(CGPoint.ccp(winSize.width/2,winSize.height/2));
		addChild(menu);

	}
	
	/**
	 * Reads the level from the pressed item's tag, saves it as the current level in
	 * GlobalVariables, then replaces the running scene with the loading scene.
	 */
	public void onLevel(Object sender)
	{
		CCMenuItem itemLevel = (CCMenuItem)sender;
		int nLevel = itemLevel.getTag();
		Log.d("level", ""+nLevel);
		GlobalVariables.getInstance().setCurrentLevel(nLevel);
		createSlotTrack();
		CCScene scene = LoadingLayer.scene();
		CCDirector.sharedDirector().replaceScene(scene);
		
	}
	
	public void onPurchase(Object sender)
	{
	}
	public void createSlotTrack()
	{
	}
}
