/**
 * Stand-in for the ad SDK's native banner: a load fills unless the placement id is null or empty,
 * and its texts are plain stand-in words. Callbacks are posted to the main looper. Not the real
 * SDK.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {

    /** Error code reported when a load is started without a placement id. */
    private static final int ERROR_NO_PLACEMENT_ID = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onError(this, new AdError(ERROR_NO_PLACEMENT_ID, "No placement id"));
                }
            });
            return;
        }
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A native banner here is never invalidated. */
    public boolean isAdInvalidated() {
        return false;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Popular";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** A click on any of the clickable views reports onAdClicked. */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> handler.post(() -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            }));
        }
    }
}
