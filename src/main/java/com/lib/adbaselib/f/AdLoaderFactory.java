/*
 * Maps a request bean to the request class that can load it, first by ad source and then by ad
 * type. An unsupported source or type yields null, and RequestLoader and SingleAdRequester skip a
 * null request without marking the bean as loading or calling load.
 */
package com.lib.adbaselib.f;

import com.lib.adbaselib.adx.AdMobBannerRequest;
import com.lib.adbaselib.adx.AdMobInterstitialRequest;
import com.lib.adbaselib.adx.AdMobNativeRequest;
import com.lib.adbaselib.base.BaseAdRequest;
import com.lib.adbaselib.e.FbInterstitialRequest;
import com.lib.adbaselib.e.FbNativeBannerRequest;

public class AdLoaderFactory {

    public static BaseAdRequest createAdRequest(int position, RequestQueueBean requestQueueBean) {
        BaseAdRequest adRequest;
        switch (requestQueueBean.getAdSource()) {
            case 1://Facebook
                adRequest = createFacebookRequest(position, requestQueueBean);
                break;
            case 2://Google
                adRequest = createAdMobRequest(position, requestQueueBean);
                break;
            default:
                adRequest = null;
                break;
        }
        return adRequest;
    }

    /**
     * Only native banner and interstitial exist for this source, so a bean with source 1 and type
     * 2 returns null even though source 2 accepts type 2.
     */
    private static BaseAdRequest createFacebookRequest(int position, RequestQueueBean requestQueueBean) {
        switch (requestQueueBean.getAdType()) {
            case 3://NativeBanner
                return new FbNativeBannerRequest(position, requestQueueBean);
            case 5://Interstitial
                return new FbInterstitialRequest(position, requestQueueBean);
            default:
                return null;
        }
    }

    /**
     * Example: a bean with source 2 and type 4 gives an AdMobBannerRequest, while type 3, which
     * source 1 accepts, returns null here.
     */
    private static BaseAdRequest createAdMobRequest(int position, RequestQueueBean requestQueueBean) {
        switch (requestQueueBean.getAdType()) {
            case 2:
                return new AdMobNativeRequest(position, requestQueueBean);
            case 4:
                return new AdMobBannerRequest(position, requestQueueBean);
            case 5:
                return new AdMobInterstitialRequest(position, requestQueueBean);
            default:
                return null;
        }
    }

}
