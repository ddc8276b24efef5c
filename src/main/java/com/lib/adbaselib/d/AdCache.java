/*
 * Keeps loaded ads in memory as one shared instance, grouped per request bean. Request classes
 * append with putAd after a load and drop ads with removeAd after a dismissal or a click. The
 * boolean results of both calls tell the caller whether two or more ads are held, and below that
 * the caller starts another load. getAd hands out the oldest ready ad without removing it, so the
 * same ad can be returned again until removeAd runs.
 */
package com.lib.adbaselib.d;

import com.lib.adbaselib.AdLog;
import com.lib.adbaselib.base.BaseAd;
import com.lib.adbaselib.f.RequestQueueBean;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class AdCache {

    /**
     * Insertion-ordered; each list is oldest first because putAd appends at the tail, and keys
     * match by bean value, not identity.
     */
    private LinkedHashMap<RequestQueueBean, LinkedList<BaseAd>> adsByKey = new LinkedHashMap<>();
    private static AdCache instance;

    private AdCache() {
    }

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public BaseAd getAd(RequestQueueBean key) {
        LinkedList<BaseAd> list = adsByKey.get(key);
        if (list != null && list.size() > 0) {
            Iterator<BaseAd> it = list.iterator();
            while (it.hasNext()) {
                BaseAd ad = it.next();
                if (ad == null) {
                    continue;
                }
                // Not-ready entries are dropped as they are met, so a list holding a stale ad and
                // then a ready one loses the first and returns the second.
                if (ad.isReady()) {
                    AdLog.log("Cache", "Hit="+key.getAdSource()+"_"+key.getAdType());
                    return ad;
                } else {
                    AdLog.log("Cache", "Ad not available");
                    it.remove();
                }
            }
        }
        return null;
    }

    public boolean putAd(RequestQueueBean key, BaseAd ad) {
        LinkedList<BaseAd> list = adsByKey.get(key);
        if (list == null) {
            list = new LinkedList<BaseAd>();
            adsByKey.put(key, list);
        }
        list.addLast(ad);
        AdLog.log("Cache", "put===size "+list.size() + " " + key.toString());
        // Two is the fill target: with one ad cached this returns false, and the caller loads
        // another.
        return list.size() >= 2;
    }

    public boolean hasEnoughAds(RequestQueueBean key) {
        LinkedList<BaseAd> list = adsByKey.get(key);
        return list != null && list.size() >= 2;
    }

    public boolean removeAd(RequestQueueBean key, BaseAd ad) {
        LinkedList<BaseAd> list = adsByKey.get(key);
        boolean hasEnough = false;
        if (list != null) {
            list.remove(ad);
            hasEnough = list.size() >= 2;
            AdLog.log("Cache", "remove ad");
        }
        return hasEnough;
    }
}
