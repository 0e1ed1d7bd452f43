// Stand-in for the Chartboost SDK's Chartboost (an ad service, not rebuilt): with no ad server,
// showInterstitial tells the delegate that no interstitial loaded.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void showInterstitial(String location) {
		if (delegate != null)
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
	}
}
