/*
 * Shows a coin shop with six purchase buttons stacked in the middle of the screen and an exit
 * button near the bottom. All art is scaled from a 960x640 design size. Each coin button's tag, 0
 * to 5, is used directly as the index into the shared SKU list when it is pressed. Both buying and
 * exiting hide the layer and clear bClickFlag.
 */
package com.game.slotgame;

import android.util.Log;

import com.tumen.InAppBilling;
import com.tumen.LAppInfo;

import java.util.ArrayList;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class PurchaseTable extends CCColorLayer {
	
	/**
	 * Tag of the most recently pressed coin button, which is also the SKU index that was bought.
	 */
	private int nSelCoin = 0;
	/**
	 * Holds the same six coin items as the menu, so onBuy can reset their selected state.
	 */
	private ArrayList<CCMenuItem> itemArray;
	
	public boolean bClickFlag = false;

	protected PurchaseTable(ccColor4B color)  {
		super(color);
		
		itemArray = new ArrayList<CCMenuItem>();

	    CGSize winSize = CCDirector.sharedDirector().displaySize();
	    Log.d("WinSize", winSize.width + " " + winSize.height);
	    
	    setOpacity(0);
	    
	    float scaleX = winSize.width / 960.0f;
	    float scaleY = winSize.height / 640.0f;
	    
	    String strBackground = "purchase/back.png";
	    CCSprite messageBackground = CCSprite.sprite(strBackground);
	    messageBackground.setScaleX(scaleX);
	    messageBackground.setScaleY(scaleY);
	    messageBackground.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
	    addChild(messageBackground);

		CCMenu menu = CCMenu.menu();
		for (int i = 0; i < 6; i++){
			// %02d zero-pads the index, so i = 3 loads "purchase/coin03_normal.png".
			CCSprite strItemEnable = CCSprite.sprite(String.format("purchase/coin%02d_normal.png", i));
			CCSprite strItemDisable = CCSprite.sprite(String.format("purchase/coin%02d_press.png", i));
		    CCMenuItem itemCoin = CCMenuItemSprite.item(strItemEnable, strItemDisable, this, "onBuy");
		    itemCoin.setScaleX(scaleX);
		    itemCoin.setScaleY(scaleY);
			// The tag ties the button to SKU list position i; reordering the images or the list
			// changes what is bought.
			itemCoin.setTag((i));
			menu.addChild(itemCoin);
			
			itemArray.add(itemCoin);
		}
		 
		
		menu.setTag(10);
		menu.alignItemsVertically();
		// This later call sets the spacing that is actually used, 1/40 of the screen height; on a
		// 640-pixel-high display that is 16 pixels between buttons.
		menu.alignItemsVertically(winSize.height / 40.0f);
		menu.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height / 2.0f));
		addChild(menu);
		
		
		CCSprite normal = CCSprite.sprite("purchase/exit.png");
		CCSprite selected = CCSprite.sprite("purchase/exit_press.png");
		CCMenuItemSprite itemExitBtn = CCMenuItemSprite.item(normal, selected, this, "onExit");
		itemExitBtn.setScaleX(scaleX);
		itemExitBtn.setScaleY(scaleY);
	    
		CCMenu exitMenu = CCMenu.menu(itemExitBtn);
		exitMenu.alignItemsHorizontally(0.0f);
		exitMenu.setPosition(CGPoint.ccp(winSize.width * 0.5f, winSize.height * 0.1f));
		addChild(exitMenu);

		bClickFlag = true;
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCColorLayer layer = new PurchaseTable(ccColor4B.ccc4(255, 255, 255, 255));
		
		scene.addChild(layer);
		
		return scene;
	}
	
	public void onExit(Object sender) {
		setVisible(false);
		bClickFlag = false;
	}
	
	/**
	 * Puts every coin button back to its unselected image, then reads the pressed button's tag to
	 * choose the SKU. With tag 2, it buys sSkuList.get(2). The SKU list needs at least six entries
	 * for every button to work.
	 */
	public void onBuy(Object sender) {
		for (int i = 0; i < itemArray.size(); i++) {
			CCMenuItem item = itemArray.get(i);
			item.unselected();
		}
		CCMenuItem itemCoin = (CCMenuItem)sender;
		nSelCoin = itemCoin.getTag();
		
		InAppBilling.getInstance().purchaseItem(LAppInfo.getInstance().sSkuList.get(nSelCoin));
		
		setVisible(false);
		bClickFlag = false;
	}

}
