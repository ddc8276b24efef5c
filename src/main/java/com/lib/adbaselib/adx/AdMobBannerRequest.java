/*
 * Requests one 320x50 AdMob banner for adUnit and, once it arrives, wraps the AdView in an
 * AdxSmallBannerItem and stores it in the shared AdCache. load only builds the view and starts the
 * request, and the results come back later through the AdListener callbacks. Both outcomes remove
 * adUnit from LoadingRegistry, the shared set that BaseAdRequest.loadIfNeeded checks to avoid
 * starting the same unit twice. A success notifies the AdCallback registered for slotId and loads
 * again while putAd returns false, and a failure hands control to the RequestLoader to try another
 * unit.
 */
package com.lib.adbaselib.adx;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.AdLog;
import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.base.AdCallback;
import com.lib.adbaselib.base.BaseAdRequest;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.analytics.AnalyticsLogger;
import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.cache.LoadingRegistry;
import com.lib.adbaselib.f.RequestQueueBean;

import java.util.HashMap;

/**
 * Loads a standard BANNER AdView (320x50 dp) for adUnit and caches it as an AdxSmallBannerItem.
 */
public class AdMobBannerRequest extends BaseAdRequest {


    public AdMobBannerRequest(int slotId, RequestQueueBean adUnit) {
        super(slotId, adUnit);
    }

    @Override
    public void load() {
        // The item starts with no ad object and gets the AdView only in onAdLoaded, so it must not
        // be shown before then.
        final AdxSmallBannerItem item = new AdxSmallBannerItem(adUnit, null);
        final AdView adView = new AdView(AdConfig.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnit.getKey());
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLog.log("Adx", " Clicked");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AdLog.log("Adx", " FailedToLoad= " + errorCode);
                HashMap<String, String> params = new HashMap<>();
                params.put("ErrorCode", errorCode + "");
                AnalyticsLogger.trackEventWithParams(AdConfig.context, "Adx_smallbanner_failed", params);
                AdEvents.trackError(adUnit, slotId, errorCode);

                // Clearing the loading mark lets a later loadIfNeeded start this unit again, and
                // the next unit is tried only while this request is still enabled.
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                if (isEnabled()) {
                    listener.loadNextIfNeeded();
                }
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
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_smallbanner_load");
                AdEvents.trackLoad(adUnit, slotId);
                // This removal has to come before loadIfNeeded below, because loadIfNeeded skips
                // any unit still in the registry, so the reload would never start.
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                // attach the loaded ad and cache the item
                item.setAd(adView);
                // When putAd returns false, the same unit is requested again after the slot
                // callback has run.
                boolean hasEnough = AdCache.getInstance().putAd(adUnit, item);
                AdCallback callback = AdManager.getInstance().getListeners().get(slotId);
                if (null != callback) {
                    callback.onLoaded(item);
                }
                if (!hasEnough) {
                    loadIfNeeded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdLog.log("Adx", " Opened");
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_smallbanner_click");
                AdEvents.trackClick(adUnit, item.getPosition());
                // An opened banner counts as a click, so the item is dropped from AdCache and
                // later requests get a different ad.
                AdCache.getInstance().removeAd(adUnit, item);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
