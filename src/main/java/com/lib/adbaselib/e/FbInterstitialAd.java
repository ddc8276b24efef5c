/*
 * Wraps a loaded Facebook interstitial so the cache can test it and a position can show it.
 */
package com.lib.adbaselib.e;

import com.facebook.ads.InterstitialAd;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.analytics.AnalyticsLogger;
import com.lib.adbaselib.base.BaseAd;
import com.lib.adbaselib.f.RequestQueueBean;

public class FbInterstitialAd extends BaseAd {

    public FbInterstitialAd(RequestQueueBean requestBean, Object ad) {
        super(requestBean, ad);
    }

    @Override
    public boolean isReady() {
        InterstitialAd interstitialAd = (InterstitialAd)ad;
        return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    public boolean show(int placement) {
        super.show(placement);
        // The base show runs first even when nothing is shown; a display is counted only when the
        // ad is not invalidated and the SDK's show returns true, otherwise false goes back.
        InterstitialAd interstitialAd = (InterstitialAd)ad;
        if (!interstitialAd.isAdInvalidated()) {
            if (interstitialAd.show()) {
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Fb_int_display");
                AdEvents.trackDisplay(this.adUnit, placement);
                return true;
            }
        }
        return false;
    }
}
