/*
 * Wraps a loaded InterstitialAd so callers can check whether it is ready and show it full screen.
 * show first lets BaseAd record the position, which the request's close and open listeners later
 * read to finish the session and tag the click. It then shows the ad, logs the display and always
 * returns true.
 */
package com.lib.adbaselib.adx;

import com.google.android.gms.ads.InterstitialAd;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.base.BaseAd;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.analytics.AnalyticsLogger;
import com.lib.adbaselib.f.RequestQueueBean;

/**
 * Wraps an InterstitialAd. ad must be set before isReady or show, since both call into it.
 */
public class AdxInterstitialItem extends BaseAd {
    public AdxInterstitialItem(RequestQueueBean adUnit, Object ad) {
        super(adUnit, ad);
    }

    @Override
    public boolean isReady() {
        return ((InterstitialAd) ad).isLoaded();
    }

    @Override
    public boolean show(int position) {
        super.show(position);
        ((InterstitialAd) ad).show();
        AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_int_display");
        AdEvents.trackDisplay(adUnit, position);
        return true;
    }
}
