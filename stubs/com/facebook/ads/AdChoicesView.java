/** Stand-in for the ad SDK's ad-choices badge: a plain label. Not the real SDK. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
        setText("Ad");
    }
}
