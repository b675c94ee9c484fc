/*
 * Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt): only what the app
 * calls.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Takes only a message, unlike Google Mobile Ads, whose AdError also takes a code and a
     * domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
