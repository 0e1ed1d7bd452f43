// Stand-in for MobileCore's MoPub plug-in MCMoPubPlugin (an ad service, not rebuilt).
package com.mopub.mobileads;

import android.app.Activity;

import com.ironsource.mobilcore.MobileCore;

public class MCMoPubPlugin {
	public static void init(Activity activity, String devHash, MobileCore.LOG_TYPE logType, MobileCore.AD_UNITS... adUnits) {
	}
}
