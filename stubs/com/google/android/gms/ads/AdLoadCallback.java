/*
 * Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt): only what the app
 * calls.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
