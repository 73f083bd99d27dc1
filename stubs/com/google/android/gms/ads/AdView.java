// Ad stand-in under the name com.google.android.gms.ads.AdView: ad services are not rebuilt, so it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Loads nothing.
    public void loadAd(AdRequest request) {
    }

    // Takes no room, so a wrap_content banner does not fill its parent.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The real AdView measures to its ad size; this one ignores every measure spec, even exact
        // sizes and match_parent.
        setMeasuredDimension(0, 0);
    }
}
