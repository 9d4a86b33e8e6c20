// Stand-in for the Google Mobile Ads SDK, which no registry here serves: banner sizes only.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Full screen width; 32, 50 or 90 dp high for screens up to 400 dp, up to 720 dp, and above. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int mWidthDp;
    private final int mHeightDp;

    public AdSize(int widthDp, int heightDp) {
        mWidthDp = widthDp;
        mHeightDp = heightDp;
    }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return mWidthDp == -1 ? metrics.widthPixels : (int) (mWidthDp * metrics.density + 0.5f);
    }

    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int heightDp = mHeightDp;
        if (heightDp == -2) {
            float screenDp = metrics.heightPixels / metrics.density;
            heightDp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
        }
        return (int) (heightDp * metrics.density + 0.5f);
    }
}
