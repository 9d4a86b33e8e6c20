/*
 * Adds a plain black view over the activity content, full width and BANNER_HEIGHT_PX tall, in the
 * same top or bottom slot the banners use. fSetVisible shows and hides it as a whole.
 */
package talsaTia;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.revo.color.DataY;

/**
 * Black strip behind the banner: at the top for align 0, else at the bottom.
 */
public class BlackBackY {

    private final View mView;

    public BlackBackY(Activity activity, int align) {
        mView = new View(activity);
        mView.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataY.BANNER_HEIGHT_PX);
        params.gravity = align == 0 ? Gravity.TOP : Gravity.BOTTOM;
        // Unlike the house banner, this strip is visible from the moment it is added.
        activity.addContentView(mView, params);
    }

    public void fSetVisible(boolean isVisible) {
        mView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
