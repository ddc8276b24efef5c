package com.lib.adbaselib.f;

import com.lib.adbaselib.AdLog;
import com.lib.adbaselib.c.BaseAdRequest;
import com.lib.adbaselib.d.PendingRequests;

/**
 * Starts a one-off load outside any queue; autoLoad is false and no loader is set.
 */
public class SingleAdRequester {

    public static void requestSingle(int adType, RequestQueueBean adInfo) {
        if (!PendingRequests.getInstance().getPending().contains(adInfo)) {
            BaseAdRequest adRequest = AdLoaderFactory.createAdRequest(adType, adInfo);
            if (adRequest != null) {
                adRequest.setAutoLoad(false);
                adRequest.load();
                // Marked pending so a repeated call for the same bean is ignored until its
                // callback clears it.
                PendingRequests.getInstance().getPending().add(adInfo);
                AdLog.log("Req", "RequestSingle");
            }
        }
    }
}
