// Stand-in for cocos2d-android's CCDrawingPrimitives (the engine is served by no registry): draws nothing.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCDrawingPrimitives {
	public static void ccDrawLine(GL10 gl, CGPoint origin, CGPoint destination) {
	}

	public static void ccDrawRect(GL10 gl, CGRect rect) {
	}
}
