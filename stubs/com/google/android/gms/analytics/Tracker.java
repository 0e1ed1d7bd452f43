// Stand-in for Google Analytics' Tracker (an analytics service, not rebuilt): nothing is sent.
package com.google.android.gms.analytics;

public class Tracker {
	public void enableAdvertisingIdCollection(boolean enabled) {
	}
}
