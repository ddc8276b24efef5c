package com.lib.adbaselib.e;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.AdEvents;
import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.AnalyticsLogger;
import com.lib.adbaselib.c.AdCallback;
import com.lib.adbaselib.c.BaseAdRequest;
import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.d.PendingRequests;
import com.lib.adbaselib.f.RequestQueueBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one Facebook native banner, caches it and tells the placement's callback.
 */
public class FbNativeBannerRequest extends BaseAdRequest {

    public FbNativeBannerRequest(int placement, RequestQueueBean requestBean) {
        super(placement, requestBean);
    }

    @Override
    public void load() {
        final FbNativeBannerAd fbAd = new FbNativeBannerAd(requestBean, null);
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(AdConfig.getContext(), requestBean.getKey());
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("FbNativeBannerRequest", "Native ad finished downloading all assets.");
            }

            // Unlike the interstitial, moving to the next bean is gated on canLoadMore.
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbNativeBannerRequest", "Native ad failed to load: " + adError.getErrorCode() + adError.getErrorMessage());
                Map<String, String> attr = new HashMap<>();
                attr.put("ErrorCode", "" + adError.getErrorCode());
                AnalyticsLogger.logEvent(AdConfig.appContext, "Fb_nativebanner_failed", attr);
                AdEvents.onAdFailed(requestBean, placement, adError.getErrorCode());
                PendingRequests.getInstance().getPending().remove(requestBean);
                if (canLoadMore()) {
                    loader.loadNextIfNeeded();
                }
            }

            // The ad goes into the cache before the callback fires, so the callback can already
            // take it from the cache. A refill only comes after the callback has run.
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FbNativeBannerRequest", "Native ad is loaded and ready to be displayed!");
                AnalyticsLogger.logEvent(AdConfig.appContext, "Fb_nativebanner_load");
                AdEvents.onAdLoaded(requestBean, placement);
                PendingRequests.getInstance().getPending().remove(requestBean);
                fbAd.setAd(nativeBannerAd);
                boolean hasEnough = AdCache.getInstance().putAd(requestBean, fbAd);
                AdCallback callback = AdManager.getInstance().getCallbacks().get(placement);
                if (callback != null) {
                    callback.onAdReady(fbAd);
                }
                if (!hasEnough) {
                    requestMore();
                }
            }

            // A clicked banner is taken out of the cache so it is not served again. No refill is
            // requested here.
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FbNativeBannerRequest", "Native ad clicked!");
                AnalyticsLogger.logEvent(AdConfig.appContext, "Fb_nativebanner_click");
                AdEvents.onAdClicked(requestBean, fbAd.getAdKey());
                AdCache.getInstance().removeAd(requestBean, fbAd);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FbNativeBannerRequest", "Native ad impression logged!");
            }
        });
        nativeBannerAd.loadAd();
    }
}
