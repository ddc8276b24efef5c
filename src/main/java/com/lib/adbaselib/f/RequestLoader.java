package com.lib.adbaselib.f;

import com.lib.adbaselib.base.BaseAdRequest;
import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.cache.LoadingRegistry;

import java.util.Queue;

/**
 * Works through one position's queue of beans, polling one bean per call.
 */
public class RequestLoader {

    private Queue<RequestQueueBean> requestQueue;
    private int position;

    public RequestLoader(int position, Queue<RequestQueueBean> requestQueue) {
        this.position = position;
        this.requestQueue = requestQueue;
    }

    private boolean canLoad(RequestQueueBean requestQueueBean) {
        return !LoadingRegistry.getInstance().getLoadingUnits().contains(requestQueueBean) && !AdCache.getInstance().hasEnoughAds(requestQueueBean);
    }

    /**
     * Skips only beans that are already pending; it ignores the cache count. An empty or missing
     * queue loads nothing.
     */
    public void loadNext() {
        if (requestQueue == null || requestQueue.peek() == null) {
            return;
        }
        //always get first
        RequestQueueBean bean = requestQueue.poll();
        if (!LoadingRegistry.getInstance().getLoadingUnits().contains(bean)) {
            BaseAdRequest adRequest = AdLoaderFactory.createAdRequest(position, bean);
            if (adRequest != null) {
                adRequest.setListener(this);
                adRequest.load();
                // Marked pending after load() starts, so a callback that runs synchronously
                // removes the bean before it is added.
                LoadingRegistry.getInstance().getLoadingUnits().add(bean);
            }
        }
    }

    /**
     * The bean is polled even when canLoad fails, so a skipped bean is consumed and not retried by
     * this loader.
     */
    public void loadNextIfNeeded() {
        if (requestQueue == null || requestQueue.peek() == null) {
            return;
        }
        //always get first
        RequestQueueBean bean = requestQueue.poll();
        if (canLoad(bean)) {
            BaseAdRequest adRequest = AdLoaderFactory.createAdRequest(position, bean);
            if (adRequest != null) {
                adRequest.setListener(this);
                adRequest.load();
                LoadingRegistry.getInstance().getLoadingUnits().add(bean);
            }
        }
    }
}
