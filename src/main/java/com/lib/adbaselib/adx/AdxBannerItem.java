package com.lib.adbaselib.adx;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdView;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.base.BaseAd;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.analytics.AnalyticsLogger;
import com.lib.adbaselib.f.RequestQueueBean;

public class AdxBannerItem extends BaseAd {

    public AdxBannerItem(RequestQueueBean adUnit, Object ad) {
        super(adUnit, ad);
    }

    @Override
    public void showInView(int position, Context context, ViewGroup adLayout) {
        // Records the position first, so click tracking and trackShown read the right value.
        super.showInView(position,context, adLayout);
        AdView adView = (AdView) ad;
        // A View can have only one parent, and the cached AdView may still sit in an earlier
        // layout, so it is taken out of that layout first.
        ViewParent oldParent = adView.getParent();
        if (oldParent != null) {
            ViewGroup owner = (ViewGroup) oldParent;
            owner.removeView(adView);
        }
        adLayout.removeAllViews();
        adLayout.addView(adView);
        AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_banner_display");
        AdEvents.trackDisplay(adUnit, position);
        // Removes this item from the cache. A refill request follows only when removeAd returns
        // false.
        trackShown(position);

    }
}
