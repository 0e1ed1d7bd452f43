/*
 * Shows a centred purchase prompt with a yes and a maybe button over an invisible colour layer.
 * The background and both buttons are scaled by the display size divided by a 960x640 design size,
 * so a 1920x1280 display gives a scale of 2.0 on each axis. The yes button starts a purchase of
 * the first entry in the shared SKU list. Either button hides the layer and clears bClickFlag,
 * which the constructor sets once the buttons exist.
 */
package com.game.slotgame;

import android.util.Log;

import com.tumen.InAppBilling;
import com.tumen.LAppInfo;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class PurchaseMessageBox extends CCColorLayer {
	
	/**
	 * True while the prompt is up and taking input: set at the end of construction and cleared by
	 * either button.
	 */
	public boolean bClickFlag = false;
	
	private CCScene purchaseTable = null;

	protected PurchaseMessageBox(ccColor4B color)  {
		super(color);

	    CGSize winSize = CCDirector.sharedDirector().displaySize();
	    Log.d("WinSize", winSize.width + " " + winSize.height);
	    
	    // Zero opacity hides the layer's own colour fill, so only the sprites added below are
	    // drawn.
	    setOpacity(0);
	    
	    float scaleX = winSize.width / 960.0f;
	    float scaleY = winSize.height / 640.0f;
	    
	    String strBackground = "purchase/purmessage.png";
	    CCSprite messageBackground = CCSprite.sprite(strBackground);
	    messageBackground.setScaleX(scaleX);
	    messageBackground.setScaleY(scaleY);
	    messageBackground.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
	    addChild(messageBackground);

		
		String strYesBtn = "purchase/yes_enable.png";
		CCSprite normal = CCSprite.sprite(strYesBtn);
		CCSprite selected = CCSprite.sprite("purchase/yes_disable.png");
		// The selector is given as the string "onYes", so renaming that method breaks the button
		// callback.
		CCMenuItemSprite itemYesBtn = CCMenuItemSprite.item(normal, selected, this, "onYes");
	    itemYesBtn.setScaleX(scaleX);
	    itemYesBtn.setScaleY(scaleY);
	    
		CCMenu yesMenu = CCMenu.menu(itemYesBtn);
		yesMenu.alignItemsHorizontally(0.0f);
		// The two buttons sit at 35% and 65% of the width, at the same height, in separate
		// one-item menus.
		yesMenu.setPosition(CGPoint.ccp(winSize.width * 0.35f, winSize.height * 0.4f));
		addChild(yesMenu);

		
		String strNoBtn = "purchase/maybe_enable.png";
		normal = CCSprite.sprite(strNoBtn);
		selected = CCSprite.sprite("purchase/maybe_disable.png");
		CCMenuItemSprite itemNoBtn = CCMenuItemSprite.item(normal, selected, this, "onNo");
	    itemNoBtn.setScaleX(scaleX);
	    itemNoBtn.setScaleY(scaleY);
	    
		CCMenu noMenu = CCMenu.menu(itemNoBtn);
		noMenu.alignItemsHorizontally(0.0f);
		noMenu.setPosition(CGPoint.ccp(winSize.width * 0.65f, winSize.height * 0.4f));
		addChild(noMenu);

		bClickFlag = true;
	    
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCColorLayer layer = new PurchaseMessageBox(ccColor4B.ccc4(255, 255, 255, 255));
		
		scene.addChild(layer);
		
		return scene;
	}
	
	public void onYes(Object sender) {
		// Purchase the first item in sku list
		InAppBilling.getInstance().purchaseItem(LAppInfo.getInstance().sSkuList.get(0));
		setVisible(false);
		bClickFlag = false;
	}

	public void onNo(Object sender) {
		setVisible(false);
		bClickFlag = false; 
	}

}
