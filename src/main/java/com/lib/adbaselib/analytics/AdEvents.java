/*
 * Turns ad lifecycle events into analytics events. Each public track method first sends an
 * aggregate event named after the ad source, with the position name as a parameter. It then sends
 * a detailed event whose name joins position, source and format. Three switch tables turn the
 * numeric codes into names, and any code they do not list becomes unknown.
 */
package com.lib.adbaselib.analytics;

import com.lib.adbaselib.f.RequestQueueBean;

import java.util.HashMap;

/**
 * 事件收集<br/>
 */
public class AdEvents {

    public static void trackLoad(RequestQueueBean bean, int position) {
        // Example: source 1, type 1 and position 1001 send fb_total_load_count with Position =
        // splash, then splash_fb_native_load.
        String event = getSourceName(bean.getAdSource()) + "_total_load_count";
        HashMap<String, String> params = new HashMap<>();
        params.put("Position", getPositionName(position));
        AnalyticsLogger.trackEventWithParams(event, params);
        // The aggregate event goes first, then the detailed one; both use the Context stored by
        // AdConfig.
        logLoad(bean, position);
    }

    public static void trackDisplay(RequestQueueBean bean, int position) {
        String event = getSourceName(bean.getAdSource()) + "_total_display_count";
        HashMap<String, String> params = new HashMap<>();
        params.put("Position", getPositionName(position));
        AnalyticsLogger.trackEventWithParams(event, params);
        logDisplay(bean, position);
    }

    public static void trackError(RequestQueueBean bean, int position, int errorCode) {
        // Example: source 2, type 5, position 1012 and code 3 give adx_total_error_count with
        // Position = exit_int and ErrorCode = 3, then exit_int_adx_int_error with ErrorCode = 3.
        String event = getSourceName(bean.getAdSource()) + "_total_error_count";
        HashMap<String, String> params = new HashMap<>();
        params.put("Position", getPositionName(position));
        // The error code is sent as a string parameter, on both the aggregate and the detailed
        // event.
        params.put("ErrorCode", "" + errorCode);
        AnalyticsLogger.trackEventWithParams(event, params);
        logError(bean, position, errorCode);
    }

    public static void trackClick(RequestQueueBean bean, int position) {
        String event = getSourceName(bean.getAdSource()) + "_total_click_count";
        HashMap<String, String> params = new HashMap<>();
        params.put("Position", getPositionName(position));
        AnalyticsLogger.trackEventWithParams(event, params);
        logClick(bean, position);
    }

    /**
     * 统计广告展示事件，细分标签为 广告位/广告来源/广告格式,例<br/>
     * splash_fb_native_display<br/>
     */
    private static void logDisplay(RequestQueueBean bean, int position) {
        // The parts are joined with underscores, and unlisted codes appear as unknown, e.g.
        // unknown_fb_native_display for an unlisted position.
        String key = getPositionName(position) + "_" + getSourceName(bean.getAdSource()) + "_" + getFormatName(bean.getAdType()) + "_display";
        AnalyticsLogger.trackEvent(key);
    }

    /**
     * 统计广告点击事件，细分标签为 广告位/广告来源/广告格式,例<br/>
     * splash_fb_native_click<br/>
     */
    private static void logClick(RequestQueueBean bean, int position) {
        String key = getPositionName(position) + "_" + getSourceName(bean.getAdSource()) + "_" + getFormatName(bean.getAdType()) + "_click";
        AnalyticsLogger.trackEvent(key);
    }

    /**
     * 统计广告错误事件，细分标签为 广告位/广告来源/广告格式,<br/>
     * Value 为错误码，例 splash_fb_native_error
     */
    private static void logError(RequestQueueBean bean, int position, int errorCode) {
        String key = getPositionName(position) + "_" + getSourceName(bean.getAdSource()) + "_" + getFormatName(bean.getAdType()) + "_error";
        HashMap<String, String> params = new HashMap<>();
        params.put("ErrorCode", "" + errorCode);
        // Unlike the other detailed events, this one carries a parameter map.
        AnalyticsLogger.trackEventWithParams(key, params);
    }

    /**
     * 统计广告加载事件，细分标签为 广告位/广告来源/广告格式,例 splash_fb_native_load<br/>
     */
    private static void logLoad(RequestQueueBean bean, int position) {
        String key = getPositionName(position) + "_" + getSourceName(bean.getAdSource()) + "_" + getFormatName(bean.getAdType()) + "_load";
        AnalyticsLogger.trackEvent(key);
    }

    /**
     * 广告来源<br/>
     *
     * @param source 广告来源
     * @return name
     */
    private static String getSourceName(int source) {
        // Only codes 1 and 2 are named; every other value, including 0, maps to unknown.
        switch (source) {
            case 1:
                return "fb";
            case 2:
                return "adx";
            default:
                return "unknown";
        }
    }

    /**
     * 广告格式<br/>
     *
     * @param type 广告格式
     * @return name
     */
    private static String getFormatName(int type) {
        // Codes 1 through 5 are named; values outside that range map to unknown.
        switch (type) {
            case 1:
                return "native";
            case 2:
                return "banner";
            case 3:
                return "nativebanner";
            case 4:
                return "smallbanner";
            case 5:
                return "int";
            default:
                return "unknown";
        }
    }

    /**
     * 返回广告位名称<br/>
     *
     * @param position 广告位
     * @return 名称
     */
    private static String getPositionName(int position) {
        // 1002 and 1003 are not listed between 1001 and 1004, so they map to unknown like any
        // other unlisted code.
        switch (position) {
            case 1000:
                return "splash_banner";
            case 1001:
                return "splash";
            case 1004:
                return "webapp_banner";
            case 1005:
                return "webappclick";
            case 1006:
                return "setting";
            case 1007:
                return "charge";
            case 1008:
                return "charge_int";
            case 1009:
                return "wifi";
            case 1010:
                return "wifi_int";
            case 1011:
                return "navigation_int";
            case 1012:
                return "exit_int";
            case 1013:
                return "exit";
            case 1014:
                return "main";
            default:
                return "unknown";
        }
    }

}
