/*
 * Holds the application Context in a static field and starts analytics and the Facebook SDK. init
 * must run first, because the analytics calls read this stored Context.
 */
package com.lib.adbaselib;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.lib.adbaselib.analytics.AnalyticsLogger;

public class AdConfig {
    
    public static Context context;
    
    public static void init(Context context) {
        AdConfig.context = context;

        // 埋点需要的初始化
        AnalyticsLogger.initAnalytics(context);
        // 初始化FacebookSdk
        FacebookSdk.sdkInitialize(context);
    }

    public static Context getContext() {
        return context;
    }
}
