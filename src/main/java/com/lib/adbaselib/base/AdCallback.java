/*
 * Called by both banner requests with an item right after it is cached.
 */
package com.lib.adbaselib.base;

public interface AdCallback {
    void onLoaded(BaseAd baseAd);
}
