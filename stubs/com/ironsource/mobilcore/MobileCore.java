// Stand-in for the MobileCore SDK's MobileCore (an ad service, not rebuilt).
package com.ironsource.mobilcore;

public class MobileCore {
	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		OFFERWALL
	}
}
