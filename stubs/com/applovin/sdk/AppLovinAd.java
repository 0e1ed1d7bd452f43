// Stand-in for the AppLovin SDK's AppLovinAd (an ad service, not rebuilt).
package com.applovin.sdk;

public class AppLovinAd {
}
