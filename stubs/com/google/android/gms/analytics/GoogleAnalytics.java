/* Stand-in for Google Play services analytics (outside code): hands out trackers that log their hits. No network. */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private final Context mContext;

	private GoogleAnalytics(Context context) {
		mContext = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context);
	}

	/** The tracker settings come from an XML resource; the resource must exist. */
	public Tracker newTracker(int configResId) {
		mContext.getResources().getXml(configResId).close();
		return new Tracker();
	}
}
