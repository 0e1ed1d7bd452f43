/*
 * Declares an empty layer type that adds no members or behaviour to CCLayer.
 */
package com.game.slotgame;

import org.cocos2d.layers.CCLayer;

public class CCScrollView extends CCLayer {
}
