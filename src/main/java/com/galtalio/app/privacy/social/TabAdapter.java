package com.galtalio.app.privacy.social;

/**
 * The app's name for the adapter that VerticalTabLayout takes.
 */
public interface TabAdapter extends q.rorbin.verticaltablayout.adapter.TabAdapter {
}
