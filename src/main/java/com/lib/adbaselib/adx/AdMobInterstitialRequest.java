/*
 * Requests an AdMob interstitial for adUnit and stores the loaded ad in AdCache as an
 * AdxInterstitialItem, loading again whenever putAd returns false. After a successful load,
 * nothing is notified, and a caller later takes the item from the cache and calls show. The close
 * handler ties back to AdManager: it uses the position that show recorded on the item to find the
 * AdSession, finishes it and removes it. Load failures clear the LoadingRegistry mark and always
 * pass control to the RequestLoader.
 */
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
 * Loads an InterstitialAd for adUnit and caches it. Unlike the banner requests, no slot callback
 * is notified on load.
 */
public class AdMobInterstitialRequest extends BaseAdRequest {

    public AdMobInterstitialRequest(int slotId, RequestQueueBean adUnit) {
        super(slotId, adUnit);
    }

    @Override
    public void load() {
        // The ad object stays null until onAdLoaded, so AdxInterstitialItem.isReady would fail if
        // it were called before then.
        final AdxInterstitialItem item = new AdxInterstitialItem(adUnit, null);
        final InterstitialAd interstitialAd = new InterstitialAd(AdConfig.getContext());
        interstitialAd.setAdUnitId(adUnit.getKey());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdLog.log("Adx", " Closed");
                // Sessions are keyed by the position passed to show. The entry is finished once
                // and then removed, so a later close finds nothing to finish.
                AdSession adSession = AdManager.getInstance().getCallbacks().get(item.getPosition());
                if (null != adSession) {
                    adSession.onFinished();
                    AdManager.getInstance().getCallbacks().remove(item.getPosition());
                }
                // A closed interstitial can't be shown again, so it is taken out of the cache, and
                // when removeAd returns false a fresh load of the same unit begins, provided the
                // unit is not already marked as loading.
                if (!AdCache.getInstance().removeAd(adUnit, item)) {
                    loadIfNeeded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AdLog.log("Failed", errorCode+"");
                HashMap<String, String> params = new HashMap<>();
                params.put("ErrorCode", errorCode + "");
                AnalyticsLogger.trackEventWithParams(AdConfig.context, "Adx_int_failed", params);
                AdEvents.trackError(adUnit, slotId, errorCode);

                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                // Unlike the banner requests, this hands over to the next unit without checking
                // isEnabled, and listener must be set by then.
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
                AdEvents.trackLoad(adUnit, slotId);
                // The mark is cleared before loadIfNeeded below, so the refill is not blocked by
                // the load that just finished.
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                // attach the loaded ad and cache the item
                item.setAd(interstitialAd);
                if (!AdCache.getInstance().putAd(adUnit, item)) {
                    loadIfNeeded();
                }

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_int_click");
                // The position stays 0 if the ad opens before show has run.
                AdEvents.trackClick(adUnit, item.getPosition());
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
