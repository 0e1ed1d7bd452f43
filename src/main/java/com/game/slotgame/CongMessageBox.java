/*
 * Shows a full-screen congratulation panel with one back button, and as soon as it is built it
 * advances the player's progress and saves it. The constructor scales the art from a 960x640
 * layout and raises the unlock, current and slot levels, each capped at 3. It then calls saveData,
 * which writes six DataManager files. Pressing the button runs onNo, which fades back to the level
 * menu.
 */
package com.game.slotgame;

import android.util.Log;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class CongMessageBox extends CCColorLayer {

	public boolean bClickFlag = false;
	private CCScene purchaseTable;

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCColorLayer layer = new CongMessageBox(ccColor4B.ccc4(255, 255, 255,
				255));
		scene.addChild(layer);
		return scene;
	}

	protected CongMessageBox(ccColor4B color) {
		super(color);
		CGSize s = CCDirector.sharedDirector().displaySize();
		Log.d("WinSize", s.width + " " + s.height);
		// Zero opacity hides the white colour fill, so only the sprites show.
		this.setOpacity(0);

		// The scales map a 960x640 layout onto the display; for example, a 1920x1280 screen gives
		// 2 on both axes.
		float xScale = s.width / 960;
		float yScale = s.height / 640;
		String strBackground = String
				.format("congratulation/congratulation.png");
		CCSprite messageBackground = CCSprite.sprite(strBackground);
		messageBackground.setScaleX(xScale);
		messageBackground.setScaleY(yScale);
		messageBackground.setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
		addChild(messageBackground);

		String strNoBtn = String
				.format("congratulation/btnBackToGame.png");
		CCSprite normal = CCSprite.sprite(strNoBtn);
		CCSprite selected = CCSprite.sprite(String
				.format("congratulation/btnBackToGame_press.png"));
		CCMenuItemSprite itemNoBtn = CCMenuItemSprite.item(normal, selected,
				this, "onNo");
		itemNoBtn.setScaleX(xScale);
		itemNoBtn.setScaleY(yScale);

		CCMenu noMenu = CCMenu.menu(itemNoBtn);
		noMenu.alignItemsHorizontally(0);
		noMenu.setPosition(CGPoint.ccp(s.width * 0.5f, s.height * 0.4f));
		addChild(noMenu);

		bClickFlag = true;

		int currentLevel = GlobalVariables.getInstance().getCurrentLevel();

		// Unlocking happens only when the player is on the highest unlocked level, and it is
		// checked before currentLevel is raised below. With unlock 2 and current 2 the result is
		// unlock 3 and current 3. With unlock 3 and current 1, unlock stays 3 and current becomes
		// 2.
		if (GlobalVariables.getInstance().getUnlockLevel() == currentLevel) {
			int unlockLevel = GlobalVariables.getInstance().getUnlockLevel();
			if (unlockLevel >= 3) {
				unlockLevel = 3;

			} else {
				unlockLevel++;
			}

			GlobalVariables.getInstance().setUnlockLevel(unlockLevel);
		}

		if (currentLevel >= 3) {
			currentLevel = 3;

		} else {
			currentLevel++;
		}
		GlobalVariables.getInstance().setCurrentLevel(currentLevel);
		GlobalVariables.getInstance().m_nSlotLevel += 1;
		if (GlobalVariables.getInstance().m_nSlotLevel > 3) {
			GlobalVariables.getInstance().m_nSlotLevel = 3;
		}
		// Because saving happens inside the constructor, building this scene throws if DataManager
		// has no directory path yet.
		saveData();
	}

	public void onNo(Object sender) {
		this.setVisible(false);
		CCScene s = LevelMenuScene.scene();
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, s));
		bClickFlag = false;
	}

	public void saveData() {
		DataManager.SaveMoneyData();
		DataManager.SaveCurBetData();
		DataManager.SaveTotalBetData();

		DataManager.SaveSlotLevelData();
		DataManager.SaveUnlockData();
		DataManager.SaveEndLevelData();
	}
}
