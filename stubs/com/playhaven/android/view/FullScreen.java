// Stand-in for the PlayHaven SDK's FullScreen (an ad service's more-games screen, not rebuilt): only the
// Intent that opens it; the screen itself is not here.
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FullScreen extends Activity {
	public static Intent createIntent(Context context, String placement) {
		return new Intent(context, FullScreen.class).putExtra("placement", placement);
	}
}
