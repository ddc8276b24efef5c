/** Stand-in for the ad SDK's start-up entry point: keeps the context it is given. Not the real SDK. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context context;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        FacebookSdk.context = context;
    }
}
