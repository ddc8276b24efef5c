/*
 * Launch screen that starts the background service, shows banner slot 1000 while visible, and
 * after two seconds tries interstitial slot 1001 before opening MainActivity. Whether the ad plays
 * or prepareAd returns false, the flow ends by starting MainActivity and finishing the splash, so
 * back does not return to it.
 */
package com.galtalio.app.privacy.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.base.AdSession;

public class SplashActivity extends BaseActivity {
    private FrameLayout adWrapLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adWrapLayout = (FrameLayout) findViewById(R.id.adwraplayout);
        startService(new Intent(this, PriSupportService.class));
        // A Handler created in onCreate posts to the main thread; the runnable runs 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // open the main screen after the ad, or right away if no ad was shown
                if (!AdManager.getInstance().prepareAd(1001, new AdSession() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        SplashActivity.this.finish();
                    }
                })) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().showAdInto(1000, adWrapLayout);
    }
}
