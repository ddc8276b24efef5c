/*
 * Application entry point that initializes the ad library's configuration with the application
 * context before any activity starts.
 */
package com.galtalio.app.privacy.social;

import android.support.multidex.MultiDexApplication;

import com.lib.adbaselib.AdConfig;

public class SocialApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AdConfig.init(getApplicationContext());
    }
}
