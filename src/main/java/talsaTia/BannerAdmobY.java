/*
 * Wraps one AdMob banner view that is added over the activity's content and hidden by shifting it
 * far down rather than by changing its visibility. The load state is only stored here and is set
 * from outside through fSetLoadState.
 */
package talsaTia;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.revo.color.DataY;

public class BannerAdmobY {

    public enum BannerAdmobLoadState {
        WAIT,
        LOADED,
        FAILED_TO_LOAD
    }

    /**
     * Offset that pushes the banner off screen: twice the display height, or 10000 when the height
     * is still 0.
     */
    private final int
            AD_DISTANCE_DELTA_Y = DataY.DISPLAY_HEIGHT != 0 ? DataY.DISPLAY_HEIGHT * 2 : 10000
            ;

    private AdView mAdView;
    /**
     * Starts as WAIT and changes only through fSetLoadState.
     */
    private BannerAdmobLoadState mState = BannerAdmobLoadState.WAIT;

    public BannerAdmobY(final Activity activity, String id, int align) {
        mAdView = new AdView(activity);
        AdSize adSize;
        // Screens taller than 400 dp get a smart banner, and all others a standard banner.
        if (DataY.DISPLAY_HEIGHT_DP > 400) {
            adSize = AdSize.SMART_BANNER;
        } else {
            adSize = AdSize.BANNER;
        }
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(id);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // An align of 0 places the banner at the top, and any other value at the bottom, centred
        // horizontally.
        adParams.gravity = (align == 0 ?
                Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER;
        activity.addContentView(mAdView, adParams);
        // The banner starts hidden.
        fSetVisible(false);
    }



    public void fSetVisible(boolean isVisible) {
        // Checking the current Y stops repeated calls from shifting the view twice. With a height
        // of 1920 the offset is 3840, so hiding a banner at y 1800 moves it to 5640, and showing
        // it returns it to 1800.
        if (isVisible && mAdView.getY() >= AD_DISTANCE_DELTA_Y) {
            mAdView.setY(mAdView.getY() - AD_DISTANCE_DELTA_Y);
        } else if (!isVisible && mAdView.getY() < AD_DISTANCE_DELTA_Y) {
            mAdView.setY(mAdView.getY() + AD_DISTANCE_DELTA_Y);
        }
    }



    public void fAddAdListener(AdListener adListener) {
        mAdView.setAdListener(adListener);
    }



    public void fLoadAd() {
        mAdView.loadAd(new AdRequest.Builder().build());
    }



    public BannerAdmobLoadState fGetLoadState() {
        return mState;
    }



    public void fSetLoadState(BannerAdmobLoadState state) {
        mState = state;
    }



    public void fOnPause() {
        mAdView.pause();
    }



    public void fOnResume() {
        mAdView.resume();
    }

}// class
