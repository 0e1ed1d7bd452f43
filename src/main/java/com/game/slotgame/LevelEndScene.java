/*
 * Builds the end-of-level result popup and leaves it when the close button is pressed. The
 * constructor makes its white layer transparent and scales a background, a close button and three
 * labels from a 960x640 design size. It reads the end game level from GlobalVariables for the bet
 * and level text. onEnd credits 100 coins and moves to CongMessageBox at end levels 2 and 6, or to
 * the level menu otherwise, and then saveData writes state through DataManager.
 */
package com.game.slotgame;

import android.util.Log;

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
import org.cocos2d.types.ccColor4B;

public class LevelEndScene extends CCColorLayer {

    public boolean bClickFlag = false;
    public CCLabel lblBonus;
    public CCLabel lblBet;
    public CCLabel lblLevel;
    private  int BIG_FONT_SIZE = 50;
    private  int FONT_SIZE = 24;
    private float  TOP_POS = 0.952f;
    private float   BOTTOM_POS = 0.126f;


    protected LevelEndScene(ccColor4B color)
    {
        super(color);

        CGSize winSize = CCDirector.sharedDirector().displaySize();
        Log.d("WinSize", winSize.width + " " + winSize.height);
        // Opacity 0 hides the white fill passed to the constructor, so only the sprites and labels
        // are visible.
        setOpacity(0);
        float scalFactorX = winSize.width / 960.0f;
        float scalFactorY = winSize.height / 640.0f;
        String strBackground = String.format("congratulation/game_result_bg.png");
        CCSprite messageBackground = CCSprite.sprite(strBackground);
        messageBackground.setScaleX(scalFactorX);
        messageBackground.setScaleY(scalFactorY);
        messageBackground.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
        addChild(messageBackground);


        CCSprite normal = CCSprite.sprite("congratulation/btnClose.png");
        CCMenuItemSprite itemEnd = CCMenuItemSprite.item(normal, normal, this, "onEnd");
        itemEnd.setScaleX(scalFactorX);
        itemEnd.setScaleY(scalFactorY);
        CCMenu EndMenu = CCMenu.menu(itemEnd);
        EndMenu.alignItemsHorizontally(0.0f);
        // TOP_POS puts the close button at 95.2% of the display height, near the top right at 80%
        // of the width.
        EndMenu.setPosition(CGPoint.ccp(winSize.width * 0.8f, winSize.height * TOP_POS));
        addChild(EndMenu);




        CGSize totalBetSize = CGSize.make(500, FONT_SIZE);
        // The raised value depends on the end level: 2 at level 1 or below, 5 at level 2 and 7.5
        // from level 3 up, shown for example as "Your max bet raised to 7.50".
        float fRase = 2;
        if (GlobalVariables.getInstance().getEndLevel() == 2) fRase = 5;
        else if (GlobalVariables.getInstance().getEndLevel() >= 3) fRase = (float)7.5;
        String maxBetText = String.format("Your max bet raised to %.2f", fRase);
        lblBet = CCLabel.makeLabel(maxBetText, totalBetSize, CCLabel.TextAlignment.RIGHT, "Marker Felt", FONT_SIZE);
        lblBet.setScaleX(scalFactorX);
        lblBet.setScaleY(scalFactorY);
        lblBet.setPosition(CGPoint.ccp(winSize.width*0.5f, winSize.height*0.5f));
        addChild(lblBet,2);



        int nEndLevel = GlobalVariables.getInstance().getEndLevel();
        CGSize bonus = CGSize.make(100, BIG_FONT_SIZE);
        // Fixed at 100, the same amount onEnd adds to the total whichever scene it moves to.
        int nBonus = 100;
        String strBonus = String.format("%d", nBonus);
        lblBonus = CCLabel.makeLabel(strBonus, bonus, CCLabel.TextAlignment.RIGHT, "Marker Felt", BIG_FONT_SIZE);
        lblBonus.setScaleX(scalFactorX);
        lblBonus.setScaleY(scalFactorY);
        lblBonus.setPosition(CGPoint.ccp(winSize.width * 0.5f, winSize.height * 0.3f));
        addChild(lblBonus, 2);

        // Shows the end level read above as a plain integer.
        String strLevel = String.format("%d", nEndLevel);
        lblLevel = CCLabel.makeLabel(strLevel, "Marker Felt", BIG_FONT_SIZE);
        lblLevel.setScaleX(scalFactorX);
        lblLevel.setScaleY(scalFactorY);
        lblLevel.setPosition(CGPoint.ccp(winSize.width * 0.5f,winSize.height * 0.7f));
        addChild(lblLevel, 2);

        // Set once construction finishes; onEnd clears it only on the level-menu path.
        bClickFlag = true;
    }

    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        CCColorLayer layer = new LevelEndScene(ccColor4B.ccc4(255,255,255,255));
        scene.addChild(layer);

        return scene;
    }

    /**
     * Both branches add 100 to the total, so 500.0 becomes 600.0. End levels 2 and 6 go on to
     * CongMessageBox, and any other level goes back to LevelMenuScene. saveData runs after the
     * credit and after the scene change is requested.
     */
    public void onEnd(Object sender) {

        if (GlobalVariables.getInstance().getEndLevel() == 2 || GlobalVariables.getInstance().getEndLevel() == 6 )
        {
            GlobalVariables.getInstance().settotalMoney(GlobalVariables.getInstance().gettotalMoney() + 100);
            CCScene congScene = CongMessageBox.scene();
            CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, congScene));
        }else{
            GlobalVariables.getInstance().settotalMoney(GlobalVariables.getInstance().gettotalMoney() + 100);
            CCScene scene = LevelMenuScene.scene();
            CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene));
            bClickFlag = false;
        }

        saveData();
    }
    /**
     * Calls the six DataManager save methods in turn: money, current bet, total bet, slot level,
     * unlock state and end level.
     */
    public void saveData()
    {
        DataManager.SaveMoneyData();
        DataManager.SaveCurBetData();
        DataManager.SaveTotalBetData();
        DataManager.SaveSlotLevelData();
        DataManager.SaveUnlockData();
        DataManager.SaveEndLevelData();

    }
}
