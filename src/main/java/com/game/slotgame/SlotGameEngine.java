/*
 * Scores a spin for a slot game. For each active pay line, checkLines collects the five reels the
 * line passes through into a shared array. checkOneLine then counts how many match from the left,
 * and calcScore adds a payout scaled by the total bet. It also records a ReelGroup and a line
 * number in the global lists for each win. The running total is capped at a limit chosen by the
 * bet range.
 */
package com.game.slotgame;

import java.util.ArrayList;
import java.util.Calendar;

public class SlotGameEngine {
	private static SlotGameEngine instance = null;
	static {
		// The single instance is built when the class loads, so getInstance never returns null.
		if (instance == null) instance = new SlotGameEngine();
	}
	
	private ArrayList<SlotGameTrack> slotTrack = new ArrayList<SlotGameTrack>();

	/**
	 * Scratch space for the five reels on the line being checked. It is overwritten for each line
	 * and read by checkOneLine and calcScore, so those two must run right after it is filled.
	 */
	public Reel[] curReelsArray = new Reel[5];
	
	private int sumScore;
	
	public boolean isTimer = false;

	public SlotGameEngine() {
		createSlotTrack();
	}
	
	public static SlotGameEngine getInstance() {
		return instance;
	}
	
	private void createSlotTrack() {
	}
	
	public void startSlotGame() {
	}
	
	public void stopSlotGame() {
	}
	
	public void checkReel() {
	}

	public int checkLines() {
		// Clears the win records from the previous spin before lines are checked again.
		GlobalVariables.getInstance().reelGroupArrayList.clear();

		sumScore = 0;
		
		for (int i = 0; i < GlobalVariables.getInstance().getlineNum(); i++) {
			int numRow = 0;
			for (int j = 0; j < 10; j++) {
				// Each row of LinesArray holds five (row, column) pairs in slots 0 to 9. Odd j
				// reads one pair: j = 1 reads slot 0 as the row and slot 1 as the column, for the
				// reel in the first position.
				if (j % 2 == 1) {
					int nRow = GlobalVariables.getInstance().LinesArray[i][j - 1];
					int nColumn = GlobalVariables.getInstance().LinesArray[i][j];
					
					curReelsArray[numRow] = GlobalVariables.getInstance().ReelsArray[nRow][nColumn];
					numRow++;
				}
			}
			
			//	Check score of one line.
			int checkNumLine = checkOneLine(i);
			
			// A single symbol never pays; at least two matching from the left are needed before
			// calcScore is called.
			if (checkNumLine > 1) {
				//	Calculate score and add it to sumScore.
				calcScore(checkNumLine, i);
			}
		}
		return sumScore;
	}
	
	public void calcScore(int nNum, int lineNum) {
		Reel tmpReel;
		
		tmpReel = curReelsArray[0];

		// A symbol can need more than two matches to pay; ReelFixNumArray gives the minimum for
		// each symbol number, counting from 1.
		int fixNum = GlobalVariables.getInstance().ReelFixNumArray[tmpReel.reelNum - 1];
		if(fixNum <= nNum ){
			
			double dtotalBet = GlobalVariables.getInstance().gettotalBet();
			double dTimes = Math.sqrt(dtotalBet);
			double dTemp = 0;
			if (dtotalBet >= 0.1 && dtotalBet <= 2) {
				// The payout is the table value times the square root of the bet, halved and
				// rounded down, and at least 1. Example: with a bet of 4, three matches and a
				// table value of 10, 10 * 2 / 2 = 10 is added. The cap of 50, 100 and so on
				// applies to the whole total for the spin, not to this one line. Bets below 0.1 or
				// above 300 match no branch and add nothing.
				dTemp = Math.max((int) (tmpReel.reelScoreArray[nNum - 1] * dTimes / 2), 1);
				// Compound assignment converts the double back to int.
				sumScore += dTemp;
				sumScore = Math.min(sumScore, 50);
			} else if (dtotalBet > 2 && dtotalBet <= 10) {
				dTemp = Math.max((int) (tmpReel.reelScoreArray[nNum - 1] * dTimes/2), 1);
				sumScore += dTemp;
				sumScore = Math.min(sumScore, 100);
			} else if (dtotalBet > 10 && dtotalBet <= 50) {
				dTemp = Math.max((int) (tmpReel.reelScoreArray[nNum - 1] * dTimes/2), 1);
				sumScore += dTemp;
				sumScore = Math.min(sumScore, 1000);
			} else if (dtotalBet > 50 && dtotalBet <= 100) {
				dTemp = Math.max((int) (tmpReel.reelScoreArray[nNum - 1] * dTimes/2), 1);
				sumScore += dTemp;
				sumScore = Math.min(sumScore, 2000);
			} else if (dtotalBet > 100 && dtotalBet <= 150) {
				dTemp = Math.max((int) (tmpReel.reelScoreArray[nNum - 1] * dTimes/2), 1);
				sumScore += dTemp;
				sumScore = Math.min(sumScore, 4000);
			} else if (dtotalBet > 150 && dtotalBet <= 180) {
				dTemp = Math.max((int) (tmpReel.reelScoreArray[nNum - 1] * dTimes/2), 1);
				sumScore += dTemp;
				sumScore = Math.min(sumScore, 6000);
			} else if (dtotalBet > 180 && dtotalBet <= 250) {
				dTemp = Math.max((int) (tmpReel.reelScoreArray[nNum - 1] * dTimes/2), 1);
				sumScore += dTemp;
				sumScore = Math.min(sumScore, 8000);
			} else if (dtotalBet > 250 && dtotalBet <= 300) {
				dTemp = Math.max((int) (tmpReel.reelScoreArray[nNum - 1] * dTimes/2), 1);
				sumScore += dTemp;
				sumScore = Math.min(sumScore, 10000);
			}

			ReelGroup reelGroup = new ReelGroup();
			reelGroup.setReelFixArray(curReelsArray);
			reelGroup.setReelFixNum(nNum);
			reelGroup.m_fRed = (float)Math.random();
			reelGroup.m_fGreen = (float)Math.random();
			reelGroup.m_fBlue = (float)Math.random();
			// Stores the unscaled table payout, not the bet-scaled amount added to sumScore.
			reelGroup.m_fReelScore = tmpReel.reelScoreArray[nNum - 1];
			GlobalVariables.getInstance().reelGroupArrayList.add(reelGroup);
			
			// Line numbers are stored starting from 1 for display.
			String strLineNum = String.valueOf(lineNum + 1); 
			GlobalVariables.getInstance().resultLineNumberArray.add(strLineNum);
		}
	}
	
	/**
	 * Counts matching symbol numbers from the first reel rightward and stops at the first
	 * mismatch. The result runs from 1 to 5; for symbols 3,3,5,3,3 it returns 2.
	 */
	public int checkOneLine(int numline) {
		Reel tmpReel;
		Reel curReel;
		int nLineNum = 1;
		
		tmpReel = curReelsArray[0];
		
		for (int i = 1; i < 5; i++) {
			curReel = curReelsArray[i];
			if (tmpReel.reelNum == curReel.reelNum) {
				tmpReel = curReel;
				nLineNum++;
			} else {
				break;
			}
		}

		return nLineNum;
	}
	
	public void currentTime() {
		Calendar calender = Calendar.getInstance();
		int smihr = 0;
		int min = 0;
		int sec = 0;
		calender.set(Calendar.HOUR_OF_DAY, smihr);
		calender.set(Calendar.MINUTE, min);
		calender.set(Calendar.SECOND, sec);
		long startSec = calender.getTimeInMillis() / 1000;
	}
	
	public void startTimer() {
		// Only sets the flag; nothing in this class reads it.
		isTimer = true;
	}
	
	public void stopTimer() {
		isTimer = false;
	}
}
