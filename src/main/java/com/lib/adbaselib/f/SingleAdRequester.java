package com.lib.adbaselib.f;

import com.lib.adbaselib.AdLog;
import com.lib.adbaselib.base.BaseAdRequest;
import com.lib.adbaselib.cache.LoadingRegistry;

/**
 * Starts a one-off load outside any queue; it is not enabled and no loader is set.
 */
public class SingleAdRequester {

    public static void requestSingle(int position, RequestQueueBean adInfo) {
        if (!LoadingRegistry.getInstance().getLoadingUnits().contains(adInfo)) {
            BaseAdRequest adRequest = AdLoaderFactory.createAdRequest(position, adInfo);
            if (adRequest != null) {
                adRequest.setEnabled(false);
                adRequest.load();
                // Marked pending so a repeated call for the same bean is ignored until its
                // callback clears it.
                LoadingRegistry.getInstance().getLoadingUnits().add(adInfo);
                AdLog.log("Req", "RequestSingle");
            }
        }
    }
}
