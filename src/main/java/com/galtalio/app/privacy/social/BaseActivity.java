/*
 * Base screen that reports lifecycle events to AnalyticsLogger: an enter event on creation, and
 * paired page-start/page-end and session resume/pause calls on each resume and pause, all keyed by
 * the concrete subclass.
 */
package com.galtalio.app.privacy.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lib.adbaselib.analytics.AnalyticsLogger;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.trackActivityEnter(getApplicationContext(), this.getClass());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getClass gives the runtime subclass, so each screen's page end matches the page start
        // that onResume recorded for it.
        AnalyticsLogger.trackPageEnd(this.getClass());
        AnalyticsLogger.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.trackPageStart(this.getClass());
        AnalyticsLogger.resumeSession(this);
    }
}
