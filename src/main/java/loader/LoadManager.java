/*
 * Runs ad setup on daemon background threads. The first thread builds the request tail from the
 * advertising id, which must come first because the init URL and every ad request append it. It
 * then registers the device to get a JSON of VIP ads, loads the banner ad, calls
 * bannerManager.fLoad and loads the inter ad. A failed load falls back to fStartAdsLoading, which
 * keeps retrying server ads on its own thread until one is stored in ShareDataY.
 */
package loader;

import additional.NetworkUtils;
import additional.UrlLoaderY;

import android.app.Activity;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.revo.color.DataY;

import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import sharedata.ShareDataY;

import talsaTia.BannerManager;

public class LoadManager {
	public static void fLoad(final Activity activity, final BannerManager bannerManager) {
		Thread myProgressThread = new Thread(new Runnable() {
			@Override
			public void run(){
				fLoadAdvertisingId(activity);
				JSONObject vipJsonObj = fSignUpAndGetVipJSON(activity, 3, 200);
				fLoadVIPAds(vipJsonObj, DataY.AdsType.BANNER);
				bannerManager.fLoad();
				fLoadVIPAds(vipJsonObj,  DataY.AdsType.INTER);
			}
		});
		myProgressThread.setDaemon(true);
		myProgressThread.start();
	}

	public static void fStartAdsLoading(final DataY.AdsType type){
		Thread myProgressThread = new Thread(new Runnable() {
			@Override
			public void run(){
				// Retry until an ad has been loaded
				do{
					// Each pass builds a fresh non-VIP loader with one showing and null keys, so
					// AdsLoader fetches from the server; the only exit is a successful load, with
					// 2 s between passes.
					AdsLoader adsLoader = new AdsLoader(type, 1, false);
					if(adsLoader.fLoad(null)){
						ShareDataY.fSetAdsLoader(type, adsLoader);
						break;
					}
					try{
						Thread.sleep(2000);
					} catch(Exception e) {}
				}while(true);
			}
		});
		myProgressThread.setDaemon(true);
		myProgressThread.start();
	}

	private static void fLoadAdvertisingId(Activity activity){
		AdvertisingIdClient.Info idInfo = null;
		try{
			idInfo = AdvertisingIdClient.getAdvertisingIdInfo( activity );
		}catch (Exception e1){
			e1.printStackTrace();
		}
		String advertId = null;
		try{
			advertId = idInfo.getId();
		}catch (Exception e){
		}
		// Reached when the id can't be read, including when getAdvertisingIdInfo threw and the
		// null idInfo made getId fail. The fallback is "emptykey" plus two random 64-bit values in
		// hex.
		if (advertId == null) {
			Random myRand = new Random();
			advertId = "emptykey" + Long.toHexString(myRand.nextLong()) + Long.toHexString(myRand.nextLong());
		}
		DataY.fSetRequestTail( "?deviceid=" + advertId + "&appid=" + DataY.PACKAGE_NAME );
	}

	private static JSONObject fSignUpAndGetVipJSON(Activity activity, int attemptsCount, long timeBetweenAttempts){
		String spec = "https://ads-server.example/init/" +
				Build.BRAND + "_" +
				Build.MODEL +  "/" +
				Build.VERSION.RELEASE + "/" +
				Locale.getDefault().getISO3Language() + "/" +
				DataY.DISPLAY_WIDTH + "/" +
				DataY.DISPLAY_HEIGHT + "/" +
				NetworkUtils.fGetConnectionType(activity) +
				DataY.fGetRequestTail();

		JSONObject dataJsonObj = null;
		while(attemptsCount > 0){
			--attemptsCount;
			String resultJson = new UrlLoaderY().fLoadJSONString(spec);
			try{
				dataJsonObj = new JSONObject(resultJson);
				break;
			}catch (Exception e){
				// A null reply or one that is not a JSON object lands here; after 3 such attempts
				// the method returns null.
				if(timeBetweenAttempts > 0) {
					try {
						Thread.sleep(timeBetweenAttempts);
					} catch (InterruptedException e1) {}
				}
			}
		}

		return dataJsonObj;
	}

	private static void fLoadVIPAds(JSONObject dataJsonObj, DataY.AdsType adsType){
		String adsJson = null;
		int adsTimesForShowing = 1;

		if(dataJsonObj != null ){
			try {
				// The default of 1 showing stays when the reply is null, lacks this type's NAME
				// key or has an unreadable "count"; a "count" of 3 gives the VIP loader 3
				// showings.
				if(dataJsonObj.has(adsType.NAME)){
					adsJson = dataJsonObj.getString(adsType.NAME);
					JSONObject adsDataJsonObj = new JSONObject(adsJson);
					adsTimesForShowing = adsDataJsonObj.getInt("count");
				}
			} catch (Exception e) {}
		}

		AdsLoader adsLoader = new AdsLoader(adsType, adsTimesForShowing, true);
		// With adsJson still null the loader fetches from the server and clears its own VIP flag.
		if(adsLoader.fLoad(adsJson)){
			ShareDataY.fSetAdsLoader(adsType, adsLoader);
		} else{
			LoadManager.fStartAdsLoading(adsType);
		}
	}
}
