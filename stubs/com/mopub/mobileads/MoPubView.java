// Stand-in for MoPub's banner view, which no registry serves: an empty view that loads no ad.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing, unlike MoPub.
     */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
