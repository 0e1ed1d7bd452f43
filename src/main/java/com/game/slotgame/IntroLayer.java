/*
 * Shows a splash screen and then moves on. scene() wraps a white IntroLayer in a scene, and the
 * constructor stretches the splash image over the display and schedules makeTransition, which
 * fades to the level menu after one second.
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

public class IntroLayer extends CCColorLayer {

    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        CCColorLayer layer = new IntroLayer(ccColor4B.ccc4(255,255,255,255));
        scene.addChild(layer);

        return scene;
    }

    protected IntroLayer(ccColor4B color)
    {
        super(color);

        CGSize winSize = CCDirector.sharedDirector().displaySize();
        Log.d("WinSize", winSize.width + " " + winSize.height);
        // Divides the display size by the 960x640 design size on each axis; a 1920x1080 display
        // gives 2.0 and 1.6875, so the image fills the screen without keeping its aspect ratio.
        float scalFactorX = winSize.width / 960.0f;
        float scalFactorY = winSize.height / 640.0f;

        CCSprite background = CCSprite.sprite("graphics/Splash.png");
        background.setScaleX(scalFactorX);
        background.setScaleY(scalFactorY);
        background.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
        addChild(background);

        schedule("makeTransition", 1.0f);
    }

    public void makeTransition(float dt)
    {
        // The scheduled selector repeats every second, so it is cleared first to stop a second
        // scene switch during the half-second fade.
        unscheduleAllSelectors();
        CCScene mainMenu = LevelMenuScene.scene();
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, mainMenu));
    }
}
