// Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog (an ad service, not rebuilt): with no ad
// server, show() tells the load listener that no ad came.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
	private static final int NO_FILL = 204;
	private AppLovinAdLoadListener loadListener;

	public void setAdLoadListener(AppLovinAdLoadListener listener) {
		loadListener = listener;
	}

	public void setAdClickListener(AppLovinAdClickListener listener) {
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
	}

	public void show() {
		if (loadListener != null)
			loadListener.failedToReceiveAd(NO_FILL);
	}
}
