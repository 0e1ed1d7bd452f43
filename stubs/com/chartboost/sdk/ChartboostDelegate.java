// Stand-in for the Chartboost SDK's ChartboostDelegate (an ad service, not rebuilt).
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostDelegate {
	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayInterstitial(String location);

	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didDisplayInterstitial(String location);

	void didClickInterstitial(String location);

	void didFailToRecordClick(String uri, CBError.CBClickError error);
}
