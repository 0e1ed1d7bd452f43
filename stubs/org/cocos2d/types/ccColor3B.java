// Stand-in for cocos2d-android's ccColor3B (the engine is served by no registry).
package org.cocos2d.types;

public class ccColor3B {
	public static final ccColor3B ccBLACK = new ccColor3B(0, 0, 0);
	public static final ccColor3B ccYELLOW = new ccColor3B(255, 255, 0);
	public final int r, g, b;

	private ccColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
