/*
 * Shows a full-screen loading image, then moves to the game-play scene with a half-second fade.
 * makeTransition is scheduled at a one-second interval and unschedules all selectors on its first
 * run, so it fires only once. It clears the static GamePlayScene.gameScene before asking
 * GamePlayScene for a new scene.
 */
package com.game.slotgame;

import android.util.Log;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class LoadingLayer extends CCColorLayer

{
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCColorLayer layer = new LoadingLayer(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);		
		
		return scene;
	}
	protected LoadingLayer(ccColor4B color)
	{
		super(color);
		
		CGSize winSize = CCDirector.sharedDirector().displaySize();
		Log.d("WinSize",winSize.width + " " + winSize.height);
		float scaleX = winSize.width/960;
		float scaleY = winSize.height/640;
		
		CCSprite background = CCSprite.sprite("graphics/Loading.png");
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(CGPoint.ccp(winSize.width/2,winSize.height/2));
		this.addChild(background);
		
		schedule ("makeTransition",1.0f);
	}
	public void makeTransition(float dt)
	{
		unscheduleAllSelectors();
		GamePlayScene.gameScene = null;
		CCScene scene = GamePlayScene.scene();		
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene));
	}

}
