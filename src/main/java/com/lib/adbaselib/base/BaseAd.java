/*
 * Holds one cached ad object together with its ad unit and the position where it was last shown.
 * Subclasses call the base showInView or show first, so the position is set before any listener
 * reads it. By default isReady returns true and show returns false.
 */
package com.lib.adbaselib.base;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.f.RequestQueueBean;
import com.lib.adbaselib.f.SingleAdRequester;

public abstract class BaseAd {
    public RequestQueueBean adUnit;
    public Object ad;

    /**
     * Stays 0 until showInView or show sets it.
     */
    private int position;

    public BaseAd(RequestQueueBean adUnit, Object ad) {
        this.adUnit = adUnit;
        this.ad = ad;
    }

    public void showInView(final int position, final Context context, final ViewGroup adLayout) {
        setPosition(position);
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public boolean isReady() {
        return true;
    }

    public boolean show(final int position) {
        // set position
        setPosition(position);
        return false;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Takes this item out of AdCache after it is displayed, and when removeAd returns false asks
     * SingleAdRequester to load another ad for adUnit at the same position.
     */
    public void trackShown(int position) {
        if (!AdCache.getInstance().removeAd(adUnit, this)) {
            SingleAdRequester.requestSingle(position, adUnit);
        }
    }
}
