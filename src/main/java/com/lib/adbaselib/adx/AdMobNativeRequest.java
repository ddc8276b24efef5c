/*
 * Requests one 300x250 medium-rectangle AdMob view for adUnit and stores it in AdCache as an
 * AdxBannerItem once it loads. The flow is the same as the small banner: load starts the request,
 * and the listener callbacks clear the LoadingRegistry mark on success or failure. A success
 * notifies the AdCallback registered for slotId in AdManager, then loads again if putAd returned
 * false. A failure asks the RequestLoader for the next unit, but only while this request is
 * enabled.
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
 * Loads a medium-rectangle AdView (300x250 dp) for adUnit and caches it as an AdxBannerItem for
 * slotId.
 */
public class AdMobNativeRequest extends BaseAdRequest {

    public AdMobNativeRequest(int slotId, RequestQueueBean adUnit) {
        super(slotId, adUnit);
    }

    @Override
    public void load() {
        // The AdView is attached in onAdLoaded, so until then the item holds a null ad.
        final AdxBannerItem item = new AdxBannerItem(adUnit, null);
        final AdView adView = new AdView(AdConfig.getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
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
                HashMap<String, String> params = new HashMap<>();
                params.put("ErrorCode", errorCode + "");
                AnalyticsLogger.trackEventWithParams(AdConfig.context, "Adx_banner_failed", params);
                AdEvents.trackError(adUnit, slotId, errorCode);
                AdLog.log("Adx", " FailedToLoad");

                // Without this removal, loadIfNeeded would treat the unit as still loading and
                // never retry it.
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
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_banner_load");
                AdEvents.trackLoad(adUnit, slotId);
                AdLog.log("Adx", " loaded");
                // The mark must be gone before loadIfNeeded runs below, or the reload would be
                // skipped.
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                // attach the loaded ad and cache the item
                item.setAd(adView);
                // The item is cached before the slot callback runs, so a callback that shows it
                // straight away finds it in AdCache, where showInView and trackShown remove it.
                boolean hasEnough = AdCache.getInstance().putAd(adUnit, item);
                AdCallback callback = AdManager.getInstance().getListeners().get(slotId);
                if (callback != null) {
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
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_banner_click");
                AdEvents.trackClick(adUnit, item.getPosition());
                // Opening is counted as the click, and the item leaves the cache so it is not
                // handed out again.
                AdCache.getInstance().removeAd(adUnit, item);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
