// Stand-in for cocos2d-android's CCTexture2D (the engine is served by no registry): reads an image of the
// Activity's assets for its size only; a path with no file fails, as on the engine.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class CCTexture2D {
	private final CGSize size;

	public CCTexture2D(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("no image " + path, e);
		}
		size = CGSize.make(options.outWidth, options.outHeight);
	}

	public CGSize getContentSize() {
		return size;
	}
}
