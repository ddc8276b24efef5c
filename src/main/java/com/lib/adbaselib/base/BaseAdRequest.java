/*
 * Base for a request that loads one ad unit. Subclasses implement load to start an asynchronous
 * request and use slotId, adUnit and listener from here. loadIfNeeded guards load with the shared
 * LoadingRegistry set.
 */
package com.lib.adbaselib.base;

import com.lib.adbaselib.cache.LoadingRegistry;
import com.lib.adbaselib.f.RequestLoader;
import com.lib.adbaselib.f.RequestQueueBean;

public abstract class BaseAdRequest {

    public RequestQueueBean adUnit;
    /**
     * Starts true, and the banner failure handlers move on to the next unit only while it stays
     * true.
     */
    private boolean enabled = true;
    public RequestLoader listener;
    public int slotId;

    public BaseAdRequest(int slotId, RequestQueueBean adUnit) {
        this.slotId = slotId;
        this.adUnit = adUnit;
    }

    public abstract void load();

    public void setListener(RequestLoader listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void loadIfNeeded() {
        if (null != adUnit) {
            // start a load only if this unit is not already being loaded
            if (!LoadingRegistry.getInstance().getLoadingUnits().contains(adUnit)) {
                load();
                // The unit is marked after load returns, and the subclass callbacks remove the
                // mark on success or failure so a later call can go ahead.
                LoadingRegistry.getInstance().getLoadingUnits().add(adUnit);
            }
        }
    }
}
