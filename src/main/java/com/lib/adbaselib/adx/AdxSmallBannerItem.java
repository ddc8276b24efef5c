/*
 * Puts a cached 320x50 AdView into a caller's layout and logs the display. The base showInView
 * runs first to record the position. This display leaves AdCache as it is; the request's listener
 * removes the item when the ad is opened.
 */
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

public class AdxSmallBannerItem extends BaseAd {

    public AdxSmallBannerItem(RequestQueueBean adUnit, Object ad) {
        super(adUnit, ad);
    }

    @Override
    public void showInView(int position, Context context, ViewGroup adLayout) {
        super.showInView(position, context, adLayout);
        AdView adView = (AdView) ad;
        // A View has one parent. Detach from the earlier one.
        ViewParent oldParent = adView.getParent();
        if (oldParent != null) {
            ViewGroup owner = (ViewGroup) oldParent;
            owner.removeView(adView);
        }
        // Clearing the layout first means the slot ends up holding only this banner, even if it
        // held an earlier ad.
        adLayout.removeAllViews();
        adLayout.addView(adView);
        AnalyticsLogger.trackEventInContext(AdConfig.context, "Adx_smallbanner_display");
        AdEvents.trackDisplay(adUnit, position);
    }
}
