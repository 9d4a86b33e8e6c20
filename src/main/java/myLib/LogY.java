/*
 * Passes a tag and text to the Android log at error level.
 */
package myLib;

import android.util.Log;

public class LogY {

	public static void fLogE(String tag, String text) {
		Log.e(tag, text);
	}
}
