/*
 * Renders a loaded Facebook native banner into a caller's container and reports whether it can
 * still be shown. showInView inflates the banner layout, adds it to the container, fills it from
 * the ad's metadata and registers it with the SDK for clicks, then records the display. isReady is
 * true only while the SDK reports the ad loaded and not invalidated.
 */
package com.lib.adbaselib.e;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.lib.adbaselib.AdConfig;
import com.lib.adbaselib.analytics.AdEvents;
import com.lib.adbaselib.analytics.AnalyticsLogger;
import com.lib.adbaselib.R;
import com.lib.adbaselib.base.BaseAd;
import com.lib.adbaselib.f.RequestQueueBean;

import java.util.ArrayList;
import java.util.List;

public class FbNativeBannerAd extends BaseAd {

    public FbNativeBannerAd(RequestQueueBean requestBean, Object ad) {
        super(requestBean, ad);
    }

    @Override
    public void showInView(int position, Context context, ViewGroup container) {
        super.showInView(position, context, container);
        NativeBannerAd nativeBannerAd = (NativeBannerAd)ad;

        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly below.
        View adView
                = LayoutInflater.from(context).inflate(R.layout.fb_native_banner_ad, container, false);

        container.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and button take clicks; the icon view is passed separately as the ad's
        // icon.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);

        // The display is counted on every call, so showing the same cached ad twice reports two
        // displays.
        AnalyticsLogger.trackEventInContext(AdConfig.context, "Fb_nativebanner_display");
        AdEvents.trackDisplay(adUnit, position);
        trackShown(position);
    }

    @Override
    public boolean isReady() {
        NativeBannerAd nativeBannerAd = (NativeBannerAd)ad;
        return nativeBannerAd.isAdLoaded() && !nativeBannerAd.isAdInvalidated();
    }
}
