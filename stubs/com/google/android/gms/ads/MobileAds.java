/*
 * Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt): only what the app
 * calls. Keeps the process-wide request configuration.
 */
package com.google.android.gms.ads;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    /**
     * Only stores the configuration; nothing here reads it back.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
