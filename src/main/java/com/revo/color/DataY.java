package com.revo.color;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import myLib.AssetManagerY;

/**
 * Values shared by the ad code. The display sizes are read when the class loads, so they are valid
 * before any SDK object exists.
 */
public class DataY {

	public enum AdsType {
		BANNER("banner"), INTER("inter");

		public final String NAME;

		AdsType(String name) {
			NAME = name;
		}
	}

	public enum AdsNetworks {ADMOB, YOVO, NO_NETWORK}

	public static final String PACKAGE_NAME = AssetManagerY.PACKAGE_NAME;

	public static final int DISPLAY_WIDTH;
	public static final int DISPLAY_HEIGHT;
	public static final int DISPLAY_HEIGHT_DP;
	/**
	 * Height of the AdMob banner BannerAdmobY picks: BANNER (50 dp) up to 400 dp of screen height,
	 * else SMART_BANNER, which is 50 dp up to 720 dp and 90 dp above.
	 */
	public static final int BANNER_HEIGHT_PX;

	static {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		DISPLAY_WIDTH = metrics.widthPixels;
		DISPLAY_HEIGHT = metrics.heightPixels;
		DISPLAY_HEIGHT_DP = (int) (DISPLAY_HEIGHT / metrics.density);
		BANNER_HEIGHT_PX = (int) ((DISPLAY_HEIGHT_DP > 720 ? 90 : 50) * metrics.density + 0.5f);
	}

	private static volatile String mRequestTail;

	public static void fSetRequestTail(String requestTail) {
		mRequestTail = requestTail;
	}

	/**
	 * Null until the advertising id has been read.
	 */
	public static String fGetRequestTail() {
		return mRequestTail;
	}
}
