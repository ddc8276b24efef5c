/*
 * Called once when the interstitial shown at a position closes.
 */
package com.lib.adbaselib.base;

public interface AdSession {
    void onFinished();
}
