package com.lib.adbaselib.adx;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.AdLog;
import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.base.AdSession;
import com.lib.adbaselib.base.BaseAdRequest;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.analytics.AnalyticsLogger;
import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.cache.LoadingRegistry;
import com.lib.adbaselib.f.RequestQueueBean;

import java.util.HashMap;

/**
 * Loads an InterstitialAd for adUnit2 and caches it. Unlike the banner requests, no slot callback
 * is notified on load.
 */
public class AdMobInterstitialRequest extends BaseAdRequest {

    public AdMobInterstitialRequest(int slotId, RequestQueueBean adUnit) {
        super(slotId, adUnit);
    }

    @Override
    public void load() {
        final AdxInterstitialItem item = new AdxInterstitialItem(adUnit2, null);
        final InterstitialAd interstitialAd = new InterstitialAd(AdConfig.getContext());
        interstitialAd.setAdUnitId(adUnit2.getKey());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdLog.log("Adx", " Closed");
                // Sessions are keyed by the position passed to show2. The entry is finished once
                // and then removed, so a later close finds nothing to finish.
                AdSession adSession = AdManager.getInstance().getCallbacks().get(item.getPosition());
                if (null != adSession) {
                    adSession.onFinished();
                    AdManager.getInstance().getCallbacks().remove(item.getPosition());
                }
                // The closed ad is dropped from the cache. A false result starts a fresh load for
                // this unit.
                if (!AdCache.getInstance().removeAd(adUnit2, item)) {
                    loadIfNeeded();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdLog.log("Failed", i+"");
                HashMap<String, String> params = new HashMap<>();
                params.put("ErrorCode", i + "");
                AnalyticsLogger.trackEventWithParams(AdConfig.context, "Adx_int_failed", params);
                AdEvents.trackError(adUnit2, slotId, i);

                // Clearing the loading mark lets this unit load again. listener must be set,
                // because it is called here without an enabled check.
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit2);
                listener.loadNextIfNeeded();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLog.log("Adx", " loaded");
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_int_load");
                AdEvents.trackLoad(adUnit2, slotId);
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit2);
                // attach the loaded ad and cache the item
                item.setAd(interstitialAd);
                // Follows setAd, so the cached item always holds its ad. A false result starts
                // another load.
                if (!AdCache.getInstance().putAd(adUnit2, item)) {
                    loadIfNeeded();
                }

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_int_click");
                // The position stays 0 if the ad opens before show2 has run.
                AdEvents.trackClick(adUnit2, item.getPosition());
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
