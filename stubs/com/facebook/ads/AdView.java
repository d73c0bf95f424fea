// Stand-in for Facebook Audience Network's banner AdView: the ad service is not rebuilt here.
// Once loaded it shows as a plain solid strip of the size's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdSize size;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void loadAd() {
        loaded = true;
        setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        requestLayout();
    }

    public void destroy() {
        loaded = false;
        setBackground(null);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = loaded ? Math.round(size.height * getResources().getDisplayMetrics().density) : 0;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
