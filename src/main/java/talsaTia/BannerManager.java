/*
 * Decides which banner, the AdMob group or the Yovo banner, is on screen above a black backing
 * view. fLoad builds the views on the UI thread and starts a daemon thread. While the banner is
 * not hidden and the SDK is not paused, that thread posts fLoadCurrentAd every 2 seconds until
 * fFinish. fShowBanner records the network on screen and toggles both views, so at most one of
 * them is visible.
 */
package talsaTia;

import static com.revo.color.DataY.AdsNetworks.ADMOB;
import static com.revo.color.DataY.AdsNetworks.NO_NETWORK;
import static com.revo.color.DataY.AdsNetworks.YOVO;
import static com.revo.color.DataY.AdsType.BANNER;

import android.app.Activity;

import com.revo.color.DataY;
import com.revo.color.YovoSDK;

import sharedata.ShareDataY;

public class BannerManager {

    private final Activity mActivity;
    private final YovoSDK mYovoSDK;
    private BlackBackY mBlackBack;
    private BannerAdmobGroupY mBannerAdmobGroup;
    private BannerYovoY mBannerYovo;
    private DataY.AdsNetworks mAdOnScene = NO_NETWORK;
    private final String[] mId;
    private final int mAlign;
    private Thread mCheckThread;
    /**
     * These flags are volatile because the checker thread reads them while the UI thread writes
     * them.
     */
    private volatile boolean mIsOnChecking, mIsBannerHidden;

    public BannerManager(YovoSDK yovoSDK, Activity activity, String[] id, int align) {
        mYovoSDK = yovoSDK;
        mActivity = activity;
        mId = id;
        mAlign = align;
    }



    public void fLoad() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBlackBack = new BlackBackY(mActivity, mAlign);
                mBannerAdmobGroup = new BannerAdmobGroupY(BannerManager.this, mActivity, mAlign, mId);
                mBannerYovo = new BannerYovoY(BannerManager.this, mActivity, mAlign);
                fCheckThread();
                // Applies any hide request made before the views existed.
                fHide(mIsBannerHidden);
            }
        });
    }



    /**
     * Needs the views from fLoad. The order of preference is: hidden shows nothing, then a loaded
     * Yovo banner, then a loaded VIP shared banner, then nothing while AdMob is waiting, then a
     * loaded AdMob banner, then any loaded shared banner. When no case matches, the current banner
     * stays.
     */
    public void fLoadCurrentAd() {
        if (mIsBannerHidden) {
            fShowBanner(NO_NETWORK);
            return;
        } else {
            if (mBannerYovo.fIsLoaded()) {
                fShowBanner(YOVO);
            } else {
                if (ShareDataY.fIsLoaded(BANNER) && ShareDataY
                        .fGetAdsLoader(BANNER).fIsVIP())
                {
                    fShowBanner(YOVO);
                    mBannerYovo.fLoadNextBanner();
                    return;
                } else {
                    if (mBannerAdmobGroup.fIsWaited()) {
                        fShowBanner(NO_NETWORK);
                        return;
                    } else
                    if (mBannerAdmobGroup.fIsLoaded()) {
                        fShowBanner(ADMOB);
                        return;
                    }else {
                        if (ShareDataY.fIsLoaded(BANNER)) {
                            fShowBanner(YOVO);
                            mBannerYovo.fLoadNextBanner();
                            return;
                        }
                    }
                }
            }
        }
    }



    private void fCheckThread() {
        mIsOnChecking = true;
        mCheckThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // After fFinish the loop stops at its next check, which can take up to 2 seconds.
                while (mIsOnChecking) {
                    if (!mIsBannerHidden && !mYovoSDK.fIsOnPause()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fLoadCurrentAd();
                            }
                        });
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // As a daemon thread it does not keep the process alive.
        mCheckThread.setDaemon(true);
        mCheckThread.start();
    }



    public void fHide(final boolean isHide) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIsBannerHidden = isHide;
                // Before fLoad the views are null, so only the flag is recorded and fLoad applies
                // it later.
                if (mBlackBack != null && mBannerAdmobGroup != null && mBannerYovo != null) {
                    mBlackBack.fSetVisible(!isHide);
                        if (isHide) {
                            fShowBanner(NO_NETWORK);
                        } else {
                            fLoadCurrentAd();
                        }
                    }
            }
        });
    }



    private void fShowBanner(DataY.AdsNetworks network) {
        // Skipping an unchanged network avoids toggling both views on every 2-second check.
        if (mAdOnScene != network) {
            mAdOnScene = network;
            mBannerYovo.fSetVisible(YOVO == network);
            mBannerAdmobGroup.fSetVisible(ADMOB == network);
        }
    }



    public void fFinish() {
        // Only stops the checker thread; the banner views are left as they are.
        mIsOnChecking = false;
    }

}// class
