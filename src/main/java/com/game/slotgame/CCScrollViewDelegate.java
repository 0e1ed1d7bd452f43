/*
 * Callback interface a scroll view uses to report scrolling and zooming.
 */
package com.game.slotgame;

public interface CCScrollViewDelegate {

    public void scrollViewDidScroll(CCScrollView view);
    public void scrollViewDidZoom(CCScrollView view);
}
