/*
 * Static logging hook taking a tag and text; its body is empty, so calls do nothing.
 */
package com.lib.adbaselib;

public class AdLog {

    public static void log(String tag, String content) {
    }

}
