package talsaTia;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import analytics.StatisticsY;

/**
 * AdMob banners for the given ids, loaded in order until one loads.
 */
public class BannerAdmobGroupY {

    private final Activity mActivity;
    private final int mAlign;
    private final String[] mIds;
    private int mCurrent = -1;
    private BannerAdmobY mBanner;

    public BannerAdmobGroupY(BannerManager bannerManager, Activity activity, int align, String[] ids) {
        mActivity = activity;
        mAlign = align;
        mIds = ids;
        fLoadNext();
    }

    /**
     * Builds and loads the banner for the next id; a failed load moves on to the one after it.
     */
    private void fLoadNext() {
        mCurrent++;
        if (mCurrent >= mIds.length) {
            return;
        }
        final BannerAdmobY banner = new BannerAdmobY(mActivity, mIds[mCurrent], mAlign);
        banner.fAddAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner.fSetLoadState(BannerAdmobY.BannerAdmobLoadState.LOADED);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                banner.fSetLoadState(BannerAdmobY.BannerAdmobLoadState.FAILED_TO_LOAD);
                fLoadNext();
            }
        });
        mBanner = banner;
        banner.fLoadAd();
    }

    /**
     * True while the current banner is still loading.
     */
    public boolean fIsWaited() {
        return mBanner != null && mBanner.fGetLoadState() == BannerAdmobY.BannerAdmobLoadState.WAIT;
    }

    public boolean fIsLoaded() {
        return mBanner != null && mBanner.fGetLoadState() == BannerAdmobY.BannerAdmobLoadState.LOADED;
    }

    public void fSetVisible(boolean isVisible) {
        if (mBanner == null) {
            return;
        }
        mBanner.fSetVisible(isVisible);
        if (isVisible) {
            StatisticsY.fEvent(StatisticsY.EVENT_SHOW, StatisticsY.ADTYPE_ADMOB, StatisticsY.ADMOBID_BANNER);
        }
    }
}
