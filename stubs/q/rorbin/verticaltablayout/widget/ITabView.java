package q.rorbin.verticaltablayout.widget;

import android.view.Gravity;

/**
 * A small replacement of the vertical tab widget's tab description, written for this app: it holds
 * the icon, title and badge settings an adapter gives for one tab.
 */
public interface ITabView {

    /** The icons of a tab, with where they sit beside the title. */
    class TabIcon {
        final int selectedIcon;
        final int normalIcon;
        final int iconGravity;
        final int iconMargin;

        TabIcon(Builder builder) {
            selectedIcon = builder.selectedIcon;
            normalIcon = builder.normalIcon;
            iconGravity = builder.iconGravity;
            iconMargin = builder.iconMargin;
        }

        public static class Builder {
            private int selectedIcon;
            private int normalIcon;
            private int iconGravity = Gravity.LEFT;
            private int iconMargin;

            /** Drawable resource ids for the selected and the normal state; 0 means no icon. */
            public Builder setIcon(int selectedIcon, int normalIcon) {
                this.selectedIcon = selectedIcon;
                this.normalIcon = normalIcon;
                return this;
            }

            /** Gravity.TOP puts the icon above the title; any other gravity puts it on the left. */
            public Builder setIconGravity(int iconGravity) {
                this.iconGravity = iconGravity;
                return this;
            }

            /** The gap between icon and title, in pixels. */
            public Builder setIconMargin(int iconMargin) {
                this.iconMargin = iconMargin;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    /** The title of a tab: its text, colours and size. */
    class TabTitle {
        final int selectedColor;
        final int normalColor;
        final String content;
        final int textSize;

        TabTitle(Builder builder) {
            selectedColor = builder.selectedColor;
            normalColor = builder.normalColor;
            content = builder.content;
            textSize = builder.textSize;
        }

        public static class Builder {
            private int selectedColor;
            private int normalColor;
            private String content = "";
            private int textSize = 16;

            /** Colour resource ids for the selected and the normal state; 0 keeps the default. */
            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /** The text size in sp. */
            public Builder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** A tab's badge; this replacement draws none. */
    class TabBadge {
    }
}
