/*
 * Prefetches app open ads and shows one when the whole process returns to the foreground. The
 * constructor registers this object for activity callbacks, which keep the visible activity in
 * currentActivity, and with ProcessLifecycleOwner, whose ON_START calls showAdIfAvailable. An ad
 * counts as available while it is held and was loaded less than four hours ago. When none is
 * available, showAdIfAvailable calls fetchAd instead, and dismissing a shown ad clears it and
 * fetches the next one. The static isShowingAd flag stops a second show from starting while one is
 * on screen.
 */
package com.tordarix.hindi_current_affairs.appopenadpkg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tordarix.hindi_current_affairs.R;
import com.tordarix.hindi_current_affairs.activity.MyApplication;

import java.util.Date;

/** Prefetches App Open Ads. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private final MyApplication myApplication;
    /**
     * Non-null only between a successful load and dismissal of the shown ad.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until a load succeeds.
     */
    private long loadTime = 0;
    /**
     * Public and static; true only between the SDK reporting the ad shown and its dismissal.
     */
    public static boolean isShowingAd = false;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Fetches App Open Ad.
     */
    public void fetchAd() {
        // A fresh ad stops the load; an ad older than four hours falls through and is replaced on
        // success.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                // Read by wasLoadTimeLessThanNHoursAgo to age the ad.
                loadTime = (new Date()).getTime();
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // appOpenAd and loadTime keep their previous values on failure.
                Log.d(LOG_TAG, "failed to load");
            }
        };
        AdRequest request = getAdRequest();

        // Requests portrait orientation; the ad unit id comes from a string resource.
        AppOpenAd.load(
                myApplication,myApplication.getResources().getString(R.string.AppOpenUnitID), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Utility method to check if ad was loaded more than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, below 4 × 3,600,000 = 14,400,000,
        // so the result is true; at exactly 4 hours the strict compare returns false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Both conditions are needed: a held ad past the four-hour limit counts as unavailable.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the first activity starts after the app was in
        // the background, not on each switch between activities.
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // The else branch covers both an ad already on screen and no fresh ad; both call fetchAd,
        // which returns at once if a fresh ad is held.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // The flag is cleared before fetchAd so that the next ON_START can
                            // show the newly loaded ad.
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set here rather than before show, so the flag turns true only once
                            // the SDK reports the ad on screen.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows over whichever activity last started or resumed.
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Kept current so show always gets the activity that started most recently.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, including one that is not currentActivity.
        currentActivity = null;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

    private AdRequest getAdRequest(){
        return new AdRequest.Builder().build();
    }
}
