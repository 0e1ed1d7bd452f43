/*
 * Records one winning line: the five reels on it, how many matched, a random display colour and
 * the base payout.
 */
package com.game.slotgame;

public class ReelGroup {
	private int m_nReelFixNum = 0;
	private Reel[] m_nReelFixArray;
	
	public float m_fRed = 0;
	public float m_fGreen = 0;
	public float m_fBlue = 0;
	
	public float m_fReelScore = 0;
	
	public ReelGroup() {
		m_nReelFixArray = new Reel[5];
	}
	
	public float getReelScore() {
		return m_fReelScore;
	}
	
	public int getReelFixNum() {
		return m_nReelFixNum;
	}

	public void setReelFixNum(int fixNum) {
		m_nReelFixNum = fixNum;
	}
	
	public Reel[] getReelFixArray() {
		return m_nReelFixArray;
	}
	
	public void setReelFixArray(Reel[] reelFixArray) {
		for (int i = 0; i < 5; i++) {
			// Copies the five references into this group's own array, so later reuse of the
			// engine's shared reel array doesn't change a stored group. The argument needs at
			// least five elements.
			m_nReelFixArray[i] = reelFixArray[i];
		}
	}
}
