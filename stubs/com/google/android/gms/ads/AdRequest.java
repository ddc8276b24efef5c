/** Stand-in for the ad SDK's request: carries nothing, built by its Builder. Not the real SDK. */
package com.google.android.gms.ads;

public class AdRequest {

    /** Reported when a load is started without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
