/*
 * Immutable value naming one ad unit by source, type and key, used as the lookup key in the cache
 * map and the loading registry.
 */
package com.lib.adbaselib.f;

import java.util.Arrays;

public class RequestQueueBean {

    private String key;
    private int adSource;
    private int adType;

    public RequestQueueBean(int adSource, int adType, String key) {
        this.key = key;
        this.adSource = adSource;
        this.adType = adType;
    }

    public String getKey() {
        return key;
    }

    public int getAdSource() {
        return adSource;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Value equality lets a bean rebuilt by RequestQueues on each call match cache and registry
     * entries made from an earlier one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RequestQueueBean that = (RequestQueueBean) o;
        return adSource == that.adSource &&
                adType == that.adType &&
                key.equals(that.key);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal beans always land in the
        // same bucket.
        return Arrays.hashCode(new Object[]{key, adSource, adType});
    }

    @Override
    public String toString() {
        return "RequestQueueBean{" +
                "adSource=" + adSource +
                ", adType=" + adType +
                ", key='" + key + '\'' +
                '}';
    }
}
