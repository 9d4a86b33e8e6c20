package com.revo.color;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import analytics.StatisticsY;

import loader.AdsLoader;
import loader.LoadManager;

import sharedata.ShareDataY;

import talsaTia.BannerManager;

/**
 * Entry point of the ad code: builds the banner manager, starts the ad loading and shows the house
 * interstitial that ShareDataY holds.
 */
public class YovoSDK {
	public static final int IS_WAITED = 0;
	public static final int IS_DONE = 1;

	private static volatile int mInterState = IS_DONE;

	private final Activity mActivity;
	private final BannerManager mBannerManager;
	private volatile boolean mIsOnPause;

	public YovoSDK(Activity activity, String[] interIds, int interValue, String[] bannerIds, int align) {
		mActivity = activity;

		mBannerManager = new BannerManager(this, activity, bannerIds, align);
		LoadManager.fLoad(activity, mBannerManager);
	}

	public static void setInterState(int state) {
		mInterState = state;
	}

	public static int getInterState() {
		return mInterState;
	}

	/**
	 * Shows the loaded house interstitial over the whole screen; closing it sets IS_DONE. With none
	 * loaded the state is IS_DONE at once. A loader whose showings are used up is cleared and the
	 * next one is fetched.
	 */
	public void fShowInter() {
		final AdsLoader loader = ShareDataY.fGetAdsLoader(DataY.AdsType.INTER);
		if (loader == null) {
			setInterState(IS_DONE);
			return;
		}

		loader.fSetTimesForShowing(loader.fGetTimesForShowing() - 1);
		if (loader.fGetTimesForShowing() <= 0) {
			ShareDataY.fClearData(DataY.AdsType.INTER);
			LoadManager.fStartAdsLoading(DataY.AdsType.INTER);
		}

		final String adType = loader.fIsVIP() ? StatisticsY.ADTYPE_VIP : StatisticsY.ADTYPE_YOVO;
		final String adId = String.valueOf(loader.fGetGameId());

		final FrameLayout inter = new FrameLayout(mActivity);
		inter.setBackgroundColor(Color.BLACK);
		// Touches stop here and do not reach the scene below.
		inter.setClickable(true);

		ImageView image = new ImageView(mActivity);
		image.setImageBitmap(loader.fGetImageBitmap());
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsY.fEvent(StatisticsY.EVENT_CLICK, adType, adId);
				fOpenStorePage(mActivity, loader.fGetPackageName());
			}
		});
		inter.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		Button close = new Button(mActivity);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) inter.getParent()).removeView(inter);
				setInterState(IS_DONE);
			}
		});
		inter.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

		mActivity.addContentView(inter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		StatisticsY.fEvent(StatisticsY.EVENT_SHOW, adType, adId);
	}

	/**
	 * The store app's page, or the web store page if no app takes it.
	 */
	public static void fOpenStorePage(Activity activity, String packageName) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (Exception e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	public void fOnPause(boolean isOnPause) {
		mIsOnPause = isOnPause;
	}

	public boolean fIsOnPause() {
		return mIsOnPause;
	}

	public void fFinish() {
		mBannerManager.fFinish();
	}
}
