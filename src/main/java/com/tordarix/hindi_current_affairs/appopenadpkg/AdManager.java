/*
 * Loads one interstitial ad through Google Mobile Ads and hands it out on request. Singleton keeps
 * one AdManager per process, built from the first Activity passed in. createAd starts an
 * asynchronous load whose callback stores the ad in a static field, or clears that field on
 * failure. getAd returns whatever is held, which is null until a load succeeds, and setAd clears
 * it so a shown ad can be dropped before the next createAd.
 */
package com.tordarix.hindi_current_affairs.appopenadpkg;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tordarix.hindi_current_affairs.R;

public class AdManager {
    private static final String TAG = "AdManager";
    private Context ctx;
    /**
     * Filled lazily by Singleton; calling the public constructor directly bypasses it.
     */
    private static AdManager single_instance = null;
    /**
     * Static, so it is shared by every AdManager, including ones made with the constructor.
     */
    static InterstitialAd interstitialAd;
    public AdManager(Context context) {
        ctx=context;
    }

    /**
     * Not synchronized; the Activity from the first call is kept as ctx, and later arguments are
     * ignored.
     */
    public static AdManager Singleton(Activity activity) {

        // To ensure only one instance is created
        if (single_instance == null) {
            single_instance = new AdManager(activity);
        }
        return single_instance;
    }

    // load an interstitial ad
    public void createAd() {
        Log.e(TAG, "CreateAd Method Call");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback runs later, so getAd called right after createAd still returns the previous
        // value.
        InterstitialAd.load(ctx,ctx.getResources().getString(R.string.FullSizeBannerID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, loadAdError.getMessage());
                // A failed load also discards any ad loaded earlier.
                interstitialAd = null;
            }
        });
    }

    public InterstitialAd getAd(){
        return interstitialAd;
    }

    public void setAd(){
        interstitialAd=null;
    }
}
