package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * A small replacement of the vertical tab widget's tab layout, written for this app: a scrolling
 * column of tabs built from an adapter, with one tab selected at a time.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabContainer;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the tabs with one per adapter position, top to bottom. Position 0 starts selected,
     * without telling the listeners.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        selectedPosition = -1;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabView tab = new TabView(getContext(), adapter.getIcon(i), adapter.getTitle(i));
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (count > 0) {
            selectedPosition = 0;
            tabContainer.getChildAt(0).setSelected(true);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Selects the tab at the position. Listeners get onTabSelected for a new position and
     * onTabReselected for the one already selected. A position with no tab is ignored.
     */
    public void setTabSelected(int position) {
        if (position < 0 || position >= tabContainer.getChildCount()) {
            return;
        }
        TabView tab = (TabView) tabContainer.getChildAt(position);
        boolean reselected = position == selectedPosition;
        if (!reselected) {
            if (selectedPosition >= 0) {
                tabContainer.getChildAt(selectedPosition).setSelected(false);
            }
            selectedPosition = position;
            tab.setSelected(true);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    /** Told when a tab is selected, or selected again. */
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
