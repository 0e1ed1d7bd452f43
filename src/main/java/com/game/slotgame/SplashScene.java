/*
 * Splash layer that loops a ten-frame loading animation and, three seconds after creation, loads
 * saved user data and fades to the level menu. makeTransition is the scheduled entry point: it
 * runs LoadData, stops the repeating timer and replaces the scene.
 */
package com.game.slotgame;

import android.util.Log;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SplashScene extends CCColorLayer {

    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        CCColorLayer layer = new SplashScene(ccColor4B.ccc4(255, 255, 255, 255));
        scene.addChild(layer);
        return scene;
    }

    protected SplashScene(ccColor4B color) {
        super(color);

        CGSize winSize = CCDirector.sharedDirector().displaySize();
        Log.d("WinSize",winSize.width+" "+winSize.height);

        // Scales the first frame from the 960x640 design to fill the display.
        float fScaleX = winSize.width / 960.0f;
        float fScaleY = winSize.height / 640.0f;

        CCSprite spriteImage=CCSprite.sprite("graphics/loading01.png");
        spriteImage.setScaleX(fScaleX);
        spriteImage.setScaleY(fScaleY);
        spriteImage.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
        addChild(spriteImage);

        // Build the animation -- 10 frames
        CCAnimation loadingAnim = CCAnimation.animation("", .1f);
        // Frames are graphics/loading01.png through loading10.png.
        for(int i =1; i < 11; ++i ) {
            loadingAnim.addFrame(String.format("graphics/loading%02d.png", i));
        }
        // CCAnimate stretches the ten frames over 2 seconds, so each shows for 0.2 s rather than
        // the 0.1 s delay given above. CCRepeatForever then loops the animation.
        CCIntervalAction loadingAction = CCAnimate.action(2.0f, loadingAnim, false);
        CCRepeatForever forever = CCRepeatForever.action(loadingAction);
        Log.d("cGame","Error");
        spriteImage.runAction(forever);

        Log.d("cGame","Error1");

        // Fires every 3 seconds until makeTransition unschedules it.
        this.schedule( "makeTransition", 3.0f );

    }

    /**
     * A failed load for any kind of saved data means nothing is stored yet, so the matching save
     * call creates it.
     */
    public void LoadData(){
        //Check Money Data is Exist
        boolean isExist = DataManager.LoadMoneyData();
        if(isExist == false){
            DataManager.SaveMoneyData();
        }

        //Check Unlock Data is Exist
        isExist = DataManager.LoadUnlockData();
        if(isExist == false){
            DataManager.SaveUnlockData();
        }

        //Check Index Time is Exist
        isExist = DataManager.LoadTimeData();
        // Only when no time data exists is the start time recorded, a one-second checkTime timer
        // started on this layer and the time saved.
        if(isExist == false){
            long startTime = DataManager.GetCurTime();
            GlobalVariables.getInstance().setStartTime(startTime);
            //StartChecking Time
            schedule(new UpdateCallback() {
                public void update(float d) {
                    DataManager.checkTime();
                }
            },1.0f);
            //Save Data
            DataManager.SaveTimeData();
        }

        //Check Total Bet is Exist
        isExist = DataManager.LoadTotalBetData();
        if(isExist == false){
            DataManager.SaveTotalBetData();
        }

       //Check Current Bet is Exist
        isExist = DataManager.LoadCurBetData();
        if(isExist == false){
            DataManager.SaveCurBetData();
        }

        //Check Slot Level Data
        isExist = DataManager.LoadSlotLevelData();
        if(isExist == false){
            DataManager.SaveSlotLevelData();
        }

        //Check Slot End Level Data
        isExist = DataManager.LoadSlotEndLevelData();
        if(isExist == false){
            DataManager.SaveEndLevelData();
        }

    }

    //Transition to Level Menu
    public void makeTransition(float dt) {
        //Loading User Data
        LoadData();
        // Stops the 3-second timer so the transition runs only once.
        unscheduleAllSelectors();
        CCScene mainMenu = LevelMenuScene.scene();
        CCDirector.sharedDirector().replaceScene(
                CCFadeTransition.transition(0.5f, mainMenu));
    }


}
