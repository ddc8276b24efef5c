/**
 * Stand-in for the ad SDK's interstitial: a load fills unless the placement id is null or empty,
 * and a show reports displayed then dismissed, as a user closing it at once. Callbacks are posted
 * to the main looper. Not the real SDK.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    /** Error code reported when a load is started without a placement id. */
    private static final int ERROR_NO_PLACEMENT_ID = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean invalidated;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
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

    public boolean isAdInvalidated() {
        return invalidated;
    }

    /** Returns false unless loaded and not yet shown; a shown ad is used up. */
    public boolean show() {
        if (!loaded || invalidated) {
            return false;
        }
        invalidated = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}
