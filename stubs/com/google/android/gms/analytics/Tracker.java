/* Stand-in for Google Play services analytics (outside code): logs each hit with its screen name. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private String mScreenName;

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("GoogleAnalytics", "hit " + hit + " screen " + mScreenName);
	}
}
