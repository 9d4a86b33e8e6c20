/*
 * Builds the house banner's view once, in the constructor, and adds it over the activity content
 * hidden. The view is refilled whenever fLoadNextBanner finds an ad waiting in ShareDataY. The
 * loader taken there is kept in mAdsLoader, which the click handler and fGetAdType read. Because
 * this class assigns mAdsLoader only non-null values, fIsLoaded stays true from the first ad taken
 * onward.
 */
package talsaTia;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revo.color.DataY;
import com.revo.color.YovoSDK;

import analytics.StatisticsY;

import loader.AdsLoader;
import loader.LoadManager;

import sharedata.ShareDataY;

/**
 * The house banner: icon, title and description of the ad ShareDataY holds for BANNER. A tap opens
 * the advertised app's store page.
 */
public class BannerYovoY {

    private final Activity mActivity;
    private final LinearLayout mView;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mDescription;
    /**
     * The last ad taken from ShareDataY. It is null until fLoadNextBanner first finds one, and
     * after that it is only ever replaced by a newer ad.
     */
    private AdsLoader mAdsLoader;

    public BannerYovoY(BannerManager bannerManager, Activity activity, int align) {
        mActivity = activity;

        mView = new LinearLayout(activity);
        mView.setBackgroundColor(Color.WHITE);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mIcon = new ImageView(activity);
        // The icon is a square BANNER_HEIGHT_PX on each side, so it fills the strip's full height.
        mView.addView(mIcon, new LinearLayout.LayoutParams(DataY.BANNER_HEIGHT_PX, DataY.BANNER_HEIGHT_PX));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.BLACK);
        mDescription = new TextView(activity);
        mDescription.setTextColor(Color.DKGRAY);
        texts.addView(mTitle);
        texts.addView(mDescription);
        mView.addView(texts);
        // The whole row is the tap target. It reports the click with the current loader's type and
        // game id before opening that loader's store page.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsY.fEvent(StatisticsY.EVENT_CLICK, fGetAdType(), String.valueOf(mAdsLoader.fGetGameId()));
                YovoSDK.fOpenStorePage(mActivity, mAdsLoader.fGetPackageName());
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataY.BANNER_HEIGHT_PX);
        // Align 0 pins the strip to the top of the content and any other value pins it to the
        // bottom, the same rule BlackBackY uses.
        params.gravity = align == 0 ? Gravity.TOP : Gravity.BOTTOM;
        activity.addContentView(mView, params);
        // The view starts hidden and stays invisible until a caller shows it.
        fSetVisible(false);
    }

    public boolean fIsLoaded() {
        return mAdsLoader != null;
    }

    /**
     * Takes the banner ShareDataY holds, clears it there and starts fetching the next one.
     */
    public void fLoadNextBanner() {
        AdsLoader adsLoader = ShareDataY.fGetAdsLoader(DataY.AdsType.BANNER);
        if (adsLoader == null) {
            return;
        }
        // The slot is emptied before the next fetch starts, so the same ad cannot be taken a
        // second time.
        ShareDataY.fClearData(DataY.AdsType.BANNER);
        LoadManager.fStartAdsLoading(DataY.AdsType.BANNER);

        mAdsLoader = adsLoader;
        mIcon.setImageBitmap(adsLoader.fGetIconBitmap());
        mTitle.setText(adsLoader.fGetTitle());
        mDescription.setText(adsLoader.fGetDescription());
        // The show event is sent when the ad is taken, whether or not the banner is visible at
        // that moment.
        StatisticsY.fEvent(StatisticsY.EVENT_SHOW, fGetAdType(), String.valueOf(adsLoader.fGetGameId()));
    }

    public void fSetVisible(boolean isVisible) {
        // INVISIBLE, unlike GONE, keeps the view's space in the layout while it is hidden.
        mView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private String fGetAdType() {
        // This reads mAdsLoader, so it needs an ad to have been taken first.
        return mAdsLoader.fIsVIP() ? StatisticsY.ADTYPE_VIP : StatisticsY.ADTYPE_YOVO;
    }
}
