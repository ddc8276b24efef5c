/** Stand-in for the ad SDK's icon view: a plain view that a layout can inflate. Not the real SDK. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A solid square stands for the advertiser's icon.
        setBackgroundColor(0xFF90A4AE);
    }
}
