package com.lib.adbaselib.cache;

import com.lib.adbaselib.f.RequestQueueBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of the units whose load has started and not yet ended, so a unit is never
 * loaded twice at once.
 */
public class LoadingRegistry {

    private Set<RequestQueueBean> loadingUnits = new HashSet<>();
    private static LoadingRegistry instance;

    private LoadingRegistry() {
    }

    public static LoadingRegistry getInstance() {
        if (instance == null) {
            synchronized (LoadingRegistry.class) {
                if (instance == null) {
                    instance = new LoadingRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<RequestQueueBean> getLoadingUnits() {
        return loadingUnits;
    }
}
