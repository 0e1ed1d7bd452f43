/*
 * Builds a simple play screen: a background stretched to the display and a single Back text button
 * that fades back to the main menu. The scene method wraps the layer in a CCScene for the
 * director.
 */
package com.game.slotgame;

import android.util.Log;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class GameLevelScene extends CCColorLayer {
	
    public static CCScene scene() {
        CCScene scene = CCScene.node();
        CCColorLayer layer = new GameLevelScene(ccColor4B.ccc4(255, 255, 255, 255));
        scene.addChild(layer);
        return scene;
    }

    protected GameLevelScene(ccColor4B color) {
        super(color);
        CGSize s = CCDirector.sharedDirector().displaySize();
        Log.d("WinSize", s.width+" "+s.height);
        
        
        // The scales map a 320x480 layout onto the display; for example, 640x960 gives 2 on both
        // axes.
        float scalex = s.width/320;
        float scaley = s.height/480;
        
        CCSprite mainBackGround = CCSprite.sprite("graphics/play_background.png");
        mainBackGround.setScaleX(scalex);
        mainBackGround.setScaleY(scaley);
        mainBackGround.setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
        addChild(mainBackGround);
        // Font size follows the horizontal scale only, so a scale of 2 gives 50.
        CCMenuItemFont.setFontSize((int)(25*scalex));
        CCMenuItem itemBack = CCMenuItemFont.item("Back", this, "onBack");
        CCMenu menu = CCMenu.menu(itemBack);
        
        
        menu.alignItemsHorizontally(0);
        // The menu position uses fixed, unscaled coordinates, so the button stays 50 units from
        // the bottom-left corner on any display.
        menu.setPosition(CGPoint.ccp(50,50));
        addChild(menu);
        
    }
    
    public void onBack(Object sender) {
        // Swaps to the main menu with a half-second fade.
        CCScene s = MainMenuScene.scene();
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, s));
    }
}
