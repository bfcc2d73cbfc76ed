/* Stand-in for Google Mobile Ads (outside code): hears how an ad load went. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
