/*
 * Reports ad events to a stats server. fEvent joins the event, ad type and ad id into a URL path,
 * adds the request tail from DataY, and fetches that URL on a background thread so the caller does
 * not wait.
 */
package analytics;

import additional.UrlLoaderY;

import com.revo.color.DataY;

public class StatisticsY {
	public final static String ADTYPE_ADMOB =		"admob";
	public final static String ADTYPE_VIP =			"vip";
	public final static String ADTYPE_YOVO =		"yovoads";

	public final static String EVENT_SHOW =			"show";
	public final static String EVENT_CLICK =		"click";
	
	public final static String ADMOBID_BANNER =		"banner";
	public final static String ADMOBID_INTER =		"inter";
	
	public static void fEvent( final String adEvent, final String adType, final String adId ){
		if( "http://stats.example/" != null && adEvent != null && adType != null && adId != null){
			if( DataY.fGetRequestTail() != null ){
				// report the ad event in the background
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						// For example, show, admob and banner give the path show/admob/banner
						// right after the base URL, followed by the tail.
						String spec = "http://stats.example/" + adEvent + "/" + adType + "/" + adId + DataY.fGetRequestTail();
			    		new UrlLoaderY().fLoadJSONString( spec );
					}
				});
				// As a daemon, this thread does not keep the process alive while the request is
				// pending.
				t.setDaemon(true);
				t.start();
			}
		}
	}

}
