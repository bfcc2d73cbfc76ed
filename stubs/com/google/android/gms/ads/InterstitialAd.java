/*
 * Stand-in for Google Mobile Ads (outside code). There is no ad network here: loadAd makes the ad
 * loaded and tells the listener; show shows nothing, logs that the ad was shown and leaves it not
 * loaded until the next load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public AdListener getAdListener() {
		return mAdListener;
	}

	public void loadAd(AdRequest adRequest) {
		mLoaded = true;
		if (mAdListener != null) {
			mAdListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		Log.i("Ads", "interstitial " + mAdUnitId + " shown");
		mLoaded = false;
	}
}
