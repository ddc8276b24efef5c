/*
 * Thin static wrapper around the Umeng MobclickAgent and UMConfigure APIs for events, pages and
 * sessions. The two-argument trackEvent and trackEventWithParams use the Context stored by
 * AdConfig, so they need AdConfig.init to have run first. The other methods take their Context or
 * Activity from the caller.
 */
package com.lib.adbaselib.analytics;

import android.app.Activity;
import android.content.Context;

import com.lib.adbaselib.AdConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * 友盟统计事件 统一管理<br/>
 */
public class AnalyticsLogger {

    public static void trackEvent(String eventId) {
        MobclickAgent.onEvent(AdConfig.getContext(), eventId);
    }

    public static void trackEventWithParams(String eventId, HashMap<String, String> params) {
        MobclickAgent.onEvent(AdConfig.getContext(), eventId, params);
    }

    /**
     * 初始化<br/>
     *
     */
    public static void initAnalytics(Context context) {
        String appKey = "YOUR_UMENG_APP_KEY";
        String appChannel = "GooglePlay";
        UMConfigure.init(context, appKey, appChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 关闭日志
        UMConfigure.setLogEnabled(false);
        // 使用加密传输
        UMConfigure.setEncryptEnabled(true);
        // 设置场景类型
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 禁止默认的页面统计方式，这样将不会再自动统计Activity。
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static <T extends Activity> void trackActivityEnter(Context context, Class<T> clazz) {
        HashMap<String, String> contentDataMap = new HashMap<>();
        // The event name is built from the class's simple name, e.g. MainActivity gives
        // enter_MainActivity_count, and the parameter map is empty.
        MobclickAgent.onEvent(context, "enter_" + clazz.getSimpleName() + "_count", contentDataMap);
    }

    /**
     * 统计事件<br/>
     *
     * @param context 上下文
     * @param eventId 事件ID
     */
    public static void trackEventInContext(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackEventWithParams(Context context, String eventId, HashMap<String, String> params) {
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * 单个Activity统计<br/>
     *
     */
    public static <T extends Activity> void trackPageStart(Class<T> clazz) {
        // Pages are named by the Activity's simple class name; with automatic Activity tracking
        // turned off in initAnalytics, these calls are what record them.
        MobclickAgent.onPageStart(clazz.getSimpleName());
    }

    public static <T extends Activity> void trackPageEnd(Class<T> clazz) {
        MobclickAgent.onPageEnd(clazz.getSimpleName());
    }

    /**
     * 暂停会话统计<br/>
     *
     * @param activity Activity
     */
    public static void pauseSession(Activity activity) {
        // Session pause and resume are passed straight to MobclickAgent with the given Activity.
        MobclickAgent.onPause(activity);
    }

    public static void resumeSession(Activity activity) {
        MobclickAgent.onResume(activity);
    }

}
