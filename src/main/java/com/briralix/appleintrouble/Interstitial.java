package com.briralix.appleintrouble;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps an {@link com.google.android.gms.ads.InterstitialAd} that can be loaded and shown full screen.
 */
public class Interstitial extends Activity {
    /**
     * The tag used to log to adb console.
     */
    private static final String LOG_TAG = "InterstitialSample";

    /**
     * The ad unit ID for the interstitial.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The interstitial ad to be shown.
     */
    private InterstitialAd interstitialAd;

    /**
     * This is built directly with new and never started as an activity. The given context only
     * backs the ad.
     */
    public Interstitial(Context context)
    {
        // Create the interstitial and set the adUnitId.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AD_UNIT_ID);

        // The listener only logs results. A failed load is not retried.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                Log.d(LOG_TAG, message);
            }
        });
    }


    /** Requests a new interstitial ad. */
    public void loadInterstitial(View view) {
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }

    /** Shows the interstitial if it has finished loading. */
    public void showInterstitial(View view) {
        // If the ad has not finished loading, this only logs and returns. Nothing is shown and no
        // new load is requested.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
        }
    }

    /**
     * Calling setAdListener on the returned ad replaces the logging listener set in the
     * constructor.
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /** Gets a string error reason from an error code. */
    private String getErrorReason(int errorCode) {
        // Any code outside these four leaves the reason empty, so the log reads "onAdFailedToLoad
        // ()".
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
