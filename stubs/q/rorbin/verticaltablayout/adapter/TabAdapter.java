package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * A small replacement of the vertical tab widget's tab adapter, written for this app: it supplies
 * the number of tabs and, by position, each tab's icon, title, background and badge.
 */
public interface TabAdapter {

    int getCount();

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /** A drawable resource id for the tab's background; this replacement keeps its own. */
    int getBackground(int position);

    /** The tab's badge; this replacement draws none. */
    ITabView.TabBadge getBadge(int position);
}
