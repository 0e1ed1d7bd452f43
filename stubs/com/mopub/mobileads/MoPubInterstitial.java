// Stand-in for the MoPub SDK's MoPubInterstitial (an ad service, not rebuilt): with no ad server, load()
// tells the listener that it failed, and no ad is ever ready.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);
	}

	private InterstitialAdListener listener;

	public MoPubInterstitial(Activity activity, String adUnitId) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		if (listener != null)
			listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}

	public void destroy() {
		listener = null;
	}
}
