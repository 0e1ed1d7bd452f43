// Stand-in for PlayHaven's MoPub plug-in PlayHavenMoPubPlugin (an ad service, not rebuilt).
package com.mopub.mobileads;

import android.content.Context;
import android.content.Intent;

public class PlayHavenMoPubPlugin {
	public void init(Context context, String token, String secret) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
