/*
 * Loads one Facebook interstitial for a request bean and wires its callbacks into the shared
 * cache, the loading registry and the position queue. load wraps a new SDK ad, registers the
 * listener, then starts loading. On success the ad is cached; on failure the bean is freed from
 * the registry and the queue's next bean is tried. When a shown ad is dismissed, the waiting
 * session for its position is finished and the ad leaves the cache. Whenever an add or removal
 * leaves fewer than two cached ads, another load is asked for.
 */
package com.lib.adbaselib.e;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.analytics.AnalyticsLogger;
import com.lib.adbaselib.base.AdSession;
import com.lib.adbaselib.base.BaseAdRequest;
import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.cache.LoadingRegistry;
import com.lib.adbaselib.f.RequestQueueBean;

import java.util.HashMap;

public class FbInterstitialRequest extends BaseAdRequest {

    public FbInterstitialRequest(int placement, RequestQueueBean requestBean) {
        super(placement, requestBean);
    }

    @Override
    public void load() {
        // The wrapper exists before the SDK ad so the callbacks can refer to it; it holds no SDK
        // object until onAdLoaded sets one.
        final FbInterstitialAd fbAd = new FbInterstitialAd(adUnit, null);
        final InterstitialAd interstitialAd = new InterstitialAd(AdConfig.getContext(), adUnit.getKey());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FbInterRequest", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FbInterRequest", "Interstitial ad dismissed.");
                // The session is keyed by the position stored on the wrapper and is removed after
                // onFinished, so it finishes once per dismissal.
                AdSession session = AdManager.getInstance().getCallbacks().get(fbAd.getPosition());
                if (session != null) {
                    session.onFinished();
                    AdManager.getInstance().getCallbacks().remove(fbAd.getPosition());
                }
                if (!AdCache.getInstance().removeAd(adUnit, fbAd)) {
                    loadIfNeeded();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbInterRequest", "Interstitial ad failed to load: " + adError.getErrorCode() + adError.getErrorMessage());
                HashMap<String, String> attr = new HashMap<>();
                attr.put("ErrorCode", "" + adError.getErrorCode());
                AnalyticsLogger.trackEventWithParams(AdConfig.context, "Fb_int_failed", attr);
                AdEvents.trackError(adUnit, slotId, adError.getErrorCode());
                // Clearing the bean lets a later request for the same unit start again;
                // RequestLoader adds it to the registry just after load returns.
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                listener.loadNextIfNeeded();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FbInterRequest", "Interstitial ad is loaded and ready to be displayed!");
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Fb_int_load");
                AdEvents.trackLoad(adUnit, slotId);
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                // The SDK object is attached before putAd so a cached wrapper always answers
                // isReady from a real ad.
                fbAd.setAd(interstitialAd);
                if (!AdCache.getInstance().putAd(adUnit, fbAd)) {
                    loadIfNeeded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FbInterRequest", "Interstitial ad clicked!");
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Fb_int_click");
                AdEvents.trackClick(adUnit, fbAd.getPosition());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FbInterRequest", "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }
}
