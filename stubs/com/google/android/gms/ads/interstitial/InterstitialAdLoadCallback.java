/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: told the outcome of an
 * interstitial load (with the stand-in always a failure: no ad is available).
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
