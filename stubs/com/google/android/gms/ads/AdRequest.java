/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a request that carries
 * nothing, since the stand-in's loads never reach an ad server.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
