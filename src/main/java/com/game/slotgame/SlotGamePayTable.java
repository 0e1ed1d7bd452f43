/*
 * Shows a two-page pay table over a transparent colour layer, with a full-screen page image and
 * back, previous and next buttons, all scaled from a 960x640 design. The next and previous
 * handlers change page and call updateButton, which swaps the page image by tag and toggles the
 * arrows. The back button returns control to the game play layer through onPayTableDisable.
 */
package com.game.slotgame;

import android.util.Log;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SlotGamePayTable extends CCColorLayer {

    /**
     * Index of the page shown, which also picks the image name: page 1 loads
     * level01/paytable01.png. updateButton clamps it to 0 or 1.
     */
    private int page=0;
    CCSprite pageBackground;

    /**
     * Tag that lets updateButton find and remove the current page image before adding its
     * replacement.
     */
    private static int BackgroundTag = 10;

    private CCMenuItemSprite itemBackBtn;
    private CCMenuItemSprite itemNextBtn;
    private CCMenuItemSprite itemPrevBtn;

    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        CCColorLayer layer = new SlotGamePayTable(ccColor4B.ccc4(255, 255, 255, 255));
        scene.addChild(layer);
        return scene;
    }

    protected SlotGamePayTable(ccColor4B color) {
        super(color);
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        Log.d("WinSize",winSize.width+" "+winSize.height);

        // Makes the white colour layer fully transparent, so only the page image and buttons are
        // drawn.
        setOpacity(0);

        // Design resolution is 960x640, so a 1920x1080 display gives factors of 2.0 and 1.6875,
        // stretching each image to fill the screen.
        float fScaleX = winSize.width / 960.0f;
        float fScaleY = winSize.height / 640.0f;

        String strBackgroundPath = String.format("level01/paytable%02d.png",page);
        pageBackground = CCSprite.sprite(strBackgroundPath);
        pageBackground.setScaleX(fScaleX);
        pageBackground.setScaleY(fScaleY);
        pageBackground.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
        pageBackground.setTag(BackgroundTag);
        // The page image sits at z order 1 and every button menu at 3, so the buttons stay above
        // it.
        addChild(pageBackground,1);

        String strBtn = String.format("level01/table_back_Enable.png");
        CCSprite normal = CCSprite.sprite(strBtn);
        String strBtnSelect = String.format("level01/table_back_Enable_press.png");
        CCSprite selected = CCSprite.sprite(strBtnSelect);
        itemBackBtn = CCMenuItemSprite.item(normal, selected, this, "onBack");
        itemBackBtn.setScaleX(fScaleX);
        itemBackBtn.setScaleY(fScaleY);
        // Each button gets its own menu so it can be placed on its own. The three sit at 30, 50
        // and 70 percent of the width, 22 percent up from the bottom.
        CCMenu btnMenu = CCMenu.menu(itemBackBtn);
        btnMenu.alignItemsHorizontally(0);
        btnMenu.setPosition(CGPoint.ccp(winSize.width * 0.5f,winSize.height*0.22f));
        addChild(btnMenu,3);

        strBtn = String.format("level01/table_next_Enable.png");
        normal = CCSprite.sprite(strBtn);
        strBtnSelect = String.format("level01/table_next_Enable_press.png");
        selected = CCSprite.sprite(strBtnSelect);
        itemNextBtn = CCMenuItemSprite.item(normal, selected, this, "onNext");
        itemNextBtn.setScaleX(fScaleX);
        itemNextBtn.setScaleY(fScaleY);
        // The pressed image doubles as the disabled look for the arrow buttons.
        itemNextBtn.setDisabledImage(selected);
        btnMenu = CCMenu.menu(itemNextBtn);
        btnMenu.alignItemsHorizontally(0);
        btnMenu.setPosition(CGPoint.ccp(winSize.width * 0.7f,winSize.height*0.22f));
        addChild(btnMenu,3);

        strBtn = String.format("level01/table_prev_Enable.png");
        normal = CCSprite.sprite(strBtn);
        strBtnSelect = String.format("level01/table_prev_Enable_press.png");
        selected = CCSprite.sprite(strBtnSelect);
        itemPrevBtn = CCMenuItemSprite.item(normal, selected, this, "onPrev");
        itemPrevBtn.setScaleX(fScaleX);
        itemPrevBtn.setScaleY(fScaleY);
        itemPrevBtn.setDisabledImage(selected);
        // The table opens on page 0, so previous starts disabled.
        itemPrevBtn.setIsEnabled(false);
        btnMenu = CCMenu.menu(itemPrevBtn);
        btnMenu.alignItemsHorizontally(0);
        btnMenu.setPosition(CGPoint.ccp(winSize.width * 0.3f,winSize.height*0.22f));
        addChild(btnMenu,3);

    }

    //Buttons Listener
    public void onBack(Object sender){
        // Looks up the child tagged 100 in the scene from GamePlayScene.scene(). The cast requires
        // that child to be a GamePlayScene.
        GamePlayScene gameScene = (GamePlayScene)GamePlayScene.scene().getChildByTag(100);
        gameScene.onPayTableDisable(sender);
    }

    public void onNext(Object sender){
        page++;
        updateButton();
    }

    public void onPrev(Object sender){
        page--;
        updateButton();
    }

    public void updateButton(){
        CGSize winSize = CCDirector.sharedDirector().displaySize();
        float fScaleX = winSize.width / 960.0f;
        float fScaleY = winSize.height / 640.0f;

        // The image name is built from page before the clamp below runs.
        String strBackgroundPath = String.format("level01/paytable%02d.png",page);
        pageBackground = CCSprite.sprite(strBackgroundPath);
        pageBackground.setScaleX(fScaleX);
        pageBackground.setScaleY(fScaleY);
        pageBackground.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
        pageBackground.setTag(BackgroundTag);

        // Removal by tag runs while the new sprite is not yet a child, so only the old page image
        // matches the tag.
        removeChildByTag(BackgroundTag,true);
        addChild(pageBackground,1);

        // From page 0, next gives 1, which disables next and enables previous. Previous then gives
        // 0, which reverses them.
        if(page>=1){
            itemPrevBtn.setIsEnabled(true);
            itemNextBtn.setIsEnabled(false);
            page=1;
        }
        else if(page<=0){
            itemNextBtn.setIsEnabled(true);
            itemPrevBtn.setIsEnabled(false);
            page=0;
        }
        else{
            itemPrevBtn.setIsEnabled(true);
            itemNextBtn.setIsEnabled(true);
        }

    }
}
