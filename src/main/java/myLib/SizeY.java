/*
 * Stores the screen size and a scale factor set by fInit, turns screen fractions and design pixels
 * into real pixels, and offers random helpers.
 */
package myLib;

import android.util.DisplayMetrics;
import android.view.Display;

import com.cyveto.collorimg.GameActivityY;

import java.util.Random;

public class SizeY {
	public static int 	DISPLAY_WIDTH;
	public static int 	DISPLAY_HEIGHT;
	public static float indexScale;
	private static Random mRandom = new Random();
	public static int fGetPositionX(float val){return (int)(DISPLAY_WIDTH * val);}
	public static int fGetPositionY(float val){return (int)(DISPLAY_HEIGHT * val );}
	/**
	 * Example: a 1920 px tall screen gives indexScale 1.5, so 100 design px become 150.
	 */
	public static int fGetCurrentSize(float countPx){return (int)(indexScale * countPx);}
	
	public static void fInit(){
		DisplayMetrics metricsBt = new DisplayMetrics();
		Display display = GameActivityY.SELF.getWindowManager().getDefaultDisplay();
		display.getMetrics(metricsBt);
		DISPLAY_WIDTH  = metricsBt.widthPixels;
		DISPLAY_HEIGHT = metricsBt.heightPixels;

		// Sizes are designed for a screen height of 1280 px
		indexScale = (1.0f * DISPLAY_HEIGHT) / 1280;
	}

	/**
	 * Returns a value from min up to Max - 1; Max must exceed min, or nextInt throws.
	 */
	public static int fNextInt(int min, int Max){return mRandom.nextInt(Max - min) + min;}
	public static int fNextInt(int Max){return fNextInt(0, Max);}
	public static float fNextFloat(float min, float Max){
		int intMin = (int)(100*min);
		int intMax = (int)(100*Max);
		// Works in hundredths: fNextFloat(4.0f) draws 0 to 399 and returns 0.00 to 3.99.
		return ((float)fNextInt(intMin, intMax)) / 100;
	}
	public static float fNextFloat(float Max){return fNextFloat(0, Max);}
}
