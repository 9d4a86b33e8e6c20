/*
 * Reports the kind of the active network as a short string, by asking the connectivity service for
 * its active network info and mapping that info's type.
 */
package additional;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/**
	 * "wifi", "mobile" or "other" for the active network, or "none".
	 */
	public static String fGetConnectionType(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A missing network and one that exists but is not connected both give "none".
		if (info == null || !info.isConnected()) {
			return "none";
		}
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return "wifi";
			case ConnectivityManager.TYPE_MOBILE:
				return "mobile";
			// Any type other than wifi or mobile, such as ethernet, reports "other".
			default:
				return "other";
		}
	}
}
