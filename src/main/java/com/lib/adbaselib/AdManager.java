/*
 * Shows or prepares ads for numbered ad positions. Each method looks up the position's ordered
 * request queue, walks it for a cached ad and uses the first one found. When the queue's head has
 * nothing cached, it starts a loader on a copy of the queue. If showAdInto finds nothing cached,
 * it parks a callback in listeners to show the ad once loaded. prepareAd records its session in
 * callbacks after a successful show.
 */
package com.lib.adbaselib;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.lib.adbaselib.base.AdCallback;
import com.lib.adbaselib.base.AdSession;
import com.lib.adbaselib.base.BaseAd;
import com.lib.adbaselib.d.AdCache;
import com.lib.adbaselib.f.RequestLoader;
import com.lib.adbaselib.f.RequestQueueBean;
import com.lib.adbaselib.f.RequestQueues;

import java.util.LinkedList;
import java.util.Queue;

public class AdManager {

    /**
     * Pending load callbacks keyed by position; a later put for the same position replaces the
     * earlier one.
     */
    private SparseArray<AdCallback> listeners = new SparseArray<>();
    /**
     * Sessions keyed by position, stored only after prepareAd has shown an ad.
     */
    private SparseArray<AdSession> callbacks = new SparseArray<>();

    private static AdManager instance;
    private AdManager(){}

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 展示广告<br/>
     *
     * @param position 广告位
     */
    public void showAd(int position) {
        Queue<RequestQueueBean> queue = RequestQueues.getRequestQueue(position);
        if (queue != null) {
            // 遍历映射队列
            for (RequestQueueBean bean : queue) {
                BaseAd ad = AdCache.getInstance().getAd(bean);
                if (ad != null) {
                    ad.show(position);
                    return;
                } else if (bean == queue.peek()) {
                    loadQueue(position, new LinkedList<>(queue));
                }
            }
        }
    }

    /**
     * 展示广告到ViewGroup 里面<br/>
     *
     * @param position  广告位
     * @param container ViewGroup
     */
    public void showAdInto(int position, final ViewGroup container) {
        Queue<RequestQueueBean> queue = RequestQueues.getRequestQueue(position);
        if (queue != null) {
            BaseAd ad = null;
            for (RequestQueueBean bean : queue) {
                ad = AdCache.getInstance().getAd(bean);
                if (ad != null) {
                    ad.showInView(position, AdConfig.getContext(), container);
                    break;
                } else if (bean == queue.peek()) {
                    loadQueue(position, new LinkedList<>(queue));
                }
            }

            // ad is reassigned on each pass, so it is null here exactly when no entry had a cached
            // ad.
            if (ad == null) {
                // 暂无缓存广告，等广告加载完成后再展示
                listeners.put(position, new AdCallback() {
                    @Override
                    public void onLoaded(BaseAd ad) {
                        // If the container or its context is gone, the ad is not shown and the
                        // listener stays registered.
                        if (container != null && container.getContext() != null) {
                            ad.showInView(position, AdConfig.getContext(), container);
                            listeners.remove(position);
                        }
                    }
                });
            }
        }
    }


    /**
     * 加载待请求队列里的广告<br/>
     *
     * @param position 广告位
     * @param rq       待请求队列
     */
    public void loadQueue(int position, Queue<RequestQueueBean> rq) {
        RequestLoader loader = new RequestLoader(position, rq);
        loader.loadNext();
    }

    /**
     * 广告 播放准备<br/>
     *
     * @param position 广告位
     * @param callback 回调
     * @return 是否有广告
     */
    public boolean prepareAd(int position, AdSession callback) {
        Queue<RequestQueueBean> queue = RequestQueues.getRequestQueue(position);
        if (queue != null) {
            // 遍历映射队列
            for (RequestQueueBean bean : queue) {
                BaseAd ad = AdCache.getInstance().getAd(bean);
                if (ad == null) {
                    if (bean == queue.peek()) {
                        loadQueue(position, new LinkedList<>(queue));
                    }
                } else if (ad.show(position)) {
                    callbacks.put(position, callback);
                    return true;
                }
            }
        }
        return false;
    }

    public SparseArray<AdCallback> getListeners() {
        // Returns the live array, so other code can add, read or remove entries.
        return listeners;
    }

    public SparseArray<AdSession> getCallbacks() {
        return callbacks;
    }
}
