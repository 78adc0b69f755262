/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad error with its
 * message.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
