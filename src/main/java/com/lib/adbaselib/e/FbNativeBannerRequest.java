/*
 * Loads one Facebook native banner for a request bean and feeds the result into the shared cache,
 * the loading registry and any callback waiting on the request's slot. load wraps a new SDK ad,
 * registers the listener, then starts loading. A successful load frees the bean in the registry,
 * caches the ad, tells the slot's callback, and loads again while fewer than two are cached; a
 * failure frees the bean and may advance the queue. A click removes the ad from the cache so getAd
 * stops returning it.
 */
package com.lib.adbaselib.e;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.analytics.AnalyticsLogger;
import com.lib.adbaselib.base.AdCallback;
import com.lib.adbaselib.base.BaseAdRequest;
import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.cache.LoadingRegistry;
import com.lib.adbaselib.f.RequestQueueBean;

import java.util.HashMap;

public class FbNativeBannerRequest extends BaseAdRequest {

    public FbNativeBannerRequest(int placement, RequestQueueBean requestBean) {
        super(placement, requestBean);
    }

    @Override
    public void load() {
        final FbNativeBannerAd fbAd = new FbNativeBannerAd(adUnit, null);
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(AdConfig.getContext(), adUnit.getKey());
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("FbNativeBannerRequest", "Native ad finished downloading all assets.");
            }

            // Unlike the interstitial, moving to the next bean is gated on isEnabled().
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbNativeBannerRequest", "Native ad failed to load: " + adError.getErrorCode() + adError.getErrorMessage());
                HashMap<String, String> attr = new HashMap<>();
                attr.put("ErrorCode", "" + adError.getErrorCode());
                AnalyticsLogger.trackEventWithParams(AdConfig.context, "Fb_nativebanner_failed", attr);
                AdEvents.trackError(adUnit, slotId, adError.getErrorCode());
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                if (isEnabled()) {
                    listener.loadNextIfNeeded();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FbNativeBannerRequest", "Native ad is loaded and ready to be displayed!");
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Fb_nativebanner_load");
                AdEvents.trackLoad(adUnit, slotId);
                LoadingRegistry.getInstance().getLoadingUnits().remove(adUnit);
                fbAd.setAd(nativeBannerAd);
                // putAd's result is kept so the callback is told before any refill load begins.
                boolean hasEnough = AdCache.getInstance().putAd(adUnit, fbAd);
                // The callback is looked up by slotId, not by the wrapper's position, and is not
                // removed here.
                AdCallback callback = AdManager.getInstance().getListeners().get(slotId);
                if (callback != null) {
                    callback.onLoaded(fbAd);
                }
                if (!hasEnough) {
                    loadIfNeeded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FbNativeBannerRequest", "Native ad clicked!");
                AnalyticsLogger.trackEventInContext(AdConfig.context, "Fb_nativebanner_click");
                AdEvents.trackClick(adUnit, fbAd.getPosition());
                // The result is ignored, so a click never starts a refill even when the cache
                // drops below two.
                AdCache.getInstance().removeAd(adUnit, fbAd);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FbNativeBannerRequest", "Native ad impression logged!");
            }
        });
        nativeBannerAd.loadAd();
    }
}
