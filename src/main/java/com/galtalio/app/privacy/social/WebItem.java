package com.galtalio.app.privacy.social;

/**
 * One website of weblist.json, filled by Gson from its title, url and iconName fields. The icon
 * name is a drawable of this app.
 */
public class WebItem {
    private String title;
    private String url;
    private String iconName;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIconName() {
        return iconName;
    }
}
