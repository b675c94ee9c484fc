/*
 * Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt): only what the app
 * calls. This base of the interstitial and app-open ads is the stand-in's own: a loaded ad is blank,
 * and show() reports it shown and then dismissed on the main looper, to the callback set by then.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    protected static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored, where Google Mobile Ads shows the ad over it.
     */
    public void show(Activity activity) {
        onMainLooper(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
