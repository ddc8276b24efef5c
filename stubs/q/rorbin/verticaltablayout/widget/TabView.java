package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small replacement of the vertical tab widget's tab view, written for this app: one tab showing
 * its title with its icon beside it, in the selected or the normal icon and text colour.
 */
public class TabView extends TextView implements ITabView {
    private final ITabView.TabIcon icon;
    private final ITabView.TabTitle title;

    /** A tab for the given icon and title; either may be null. */
    public TabView(Context context, ITabView.TabIcon icon, ITabView.TabTitle title) {
        super(context);
        this.icon = icon;
        this.title = title;
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (title != null) {
            setText(title.content);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        }
        if (icon != null) {
            setCompoundDrawablePadding(icon.iconMargin);
        }
        showState(false);
    }

    /** Selects or deselects the tab, switching its icon and text colour to match. */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showState(selected);
    }

    private void showState(boolean selected) {
        // setSelected may run from the TextView constructor, before the fields are set.
        if (icon != null) {
            int id = selected ? icon.selectedIcon : icon.normalIcon;
            Drawable d = id == 0 ? null : getContext().getDrawable(id);
            if (icon.iconGravity == Gravity.TOP) {
                setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            }
        }
        // A light veil marks the selected tab, whatever its colours.
        setBackgroundColor(selected ? 0x33FFFFFF : 0);
        if (title != null) {
            int colorId = selected ? title.selectedColor : title.normalColor;
            if (colorId != 0) {
                setTextColor(getContext().getResources().getColor(colorId, getContext().getTheme()));
            }
        }
    }
}
