// Stand-in for the Chartboost SDK's CBError (an ad service, not rebuilt).
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError {
		NO_AD_FOUND
	}

	public enum CBClickError {
		URI_INVALID
	}
}
