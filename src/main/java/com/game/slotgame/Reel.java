/*
 * Holds one symbol on the slot grid: its symbol number, grid cell, sprite and the payout row for
 * that symbol. The sprite comes from the current level's folder and is resized to a fixed square.
 * Level 1 uses 90 pixels and other levels use 117 pixels, whatever the image's own size.
 */
package com.game.slotgame;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Reel {
	
	public CGPoint currentPosition;
	public CCSprite reelSprite = null;
	
	public int reelNum = 0;
	public int reelColumn = 0;
	public int reelRow = 0;
	/**
	 * Payouts for 1 to 5 matching symbols; index n-1 holds the payout for n in a row. Stays all
	 * zero if setScore rejects the symbol number.
	 */
	public int[] reelScoreArray = new int[5];

	public Reel(int nReelNum, int nReelColumn, int nReelRow, CGPoint curPos) {
		reelNum = nReelNum;
		reelColumn = nReelColumn;
		reelRow = nReelRow;
		currentPosition = curPos;
		
		int nLevel = GlobalVariables.getInstance().getCurrentLevel();
		String strLevelFolderName = String.format("level%02d", nLevel);
		// Level 2 with symbol 3 gives "level02/reel03.png".
		String strReelPath = strLevelFolderName + String.format("/reel%02d.png", nReelNum);
		
		reelSprite = CCSprite.sprite(strReelPath);

		CGSize spSize = reelSprite.getContentSize();
		
		float scaleX = 0;
		float scaleY = 0;
		// Level 1 uses smaller reel symbols
		if (nLevel == 1) {
			scaleX = 90 / spSize.getWidth();
			scaleY = 90 / spSize.getHeight();
		} else {
			// A 234-pixel-wide image gets scaleX = 117 / 234 = 0.5.
			scaleX = 117 / spSize.getWidth();
			scaleY = 117 / spSize.getHeight();
		}
		reelSprite.setScaleX(scaleX);
		reelSprite.setScaleY(scaleY);
		
		reelSprite.setPosition(curPos);
		setScore(nReelNum);
	}

	public void update(CGPoint pos) {
		// Moves only the sprite; currentPosition keeps the value given to the constructor.
		reelSprite.setPosition(pos);
	}

	public void setScore(int nReel) {
		int nRow = nReel - 1; // ReelScoreArray has a row per picture
		
		// Symbol numbers start at 1, so rows are read at nReel - 1. The row must have at least
		// five columns.
		if (nReel >= 1 && nReel <= GlobalVariables.getInstance().ReelScoreArray.length) {
			for (int i = 0; i < 5; i++) {
				reelScoreArray[i] = GlobalVariables.getInstance().ReelScoreArray[nRow][i];
			}
		}
	}
}
