/*
 * A MoPub custom interstitial event whose load, show and invalidate overrides all have empty
 * bodies, so none of them requests, displays or releases an ad.
 */
package com.game.slotgame;

import android.content.Context;

import com.mopub.mobileads.CustomEventInterstitial;

import java.util.Map;

public class MPCustomAdapter extends CustomEventInterstitial{

	@Override
	protected void onInvalidate() {
	}

	@Override
	protected void loadInterstitial(Context arg0,
			CustomEventInterstitialListener arg1,
			Map<String, Object> arg2, Map<String,String >arg3) {
	}

	@Override
	protected void showInterstitial() {
	}
	
	
}
