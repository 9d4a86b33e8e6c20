/*
 * Holds one ad's data and fills it through fLoad in three steps. First come the six text keys,
 * parsed from a JSON string passed in or fetched from the ad server. Then the icon bitmap and then
 * the image bitmap are loaded, each step retried with a pause between attempts. The steps are
 * joined with &&, so a step runs only after the earlier ones succeeded; the icon and image URLs
 * come from the keys step. The showing counter and VIP flag are only stored for callers to read
 * and change.
 */
package loader;

import additional.UrlLoaderY;

import android.graphics.Bitmap;

import com.revo.color.DataY;

import org.json.JSONObject;

public class AdsLoader {
	private final DataY.AdsType mAdsType;
	private int mTimesForShowing;
	private boolean mIsVIP;
	private Integer mGameId;
	private String mPackageName;
	private String mTitle;
	private String mDescription;
	private String mIconUrl;
	private Bitmap mIconBitmap;
	private String mImageUrl;
	private Bitmap mImageBitmap;

	public AdsLoader(DataY.AdsType adsType, int timesForShowing, boolean isVIP) {
		mAdsType = adsType;
		mTimesForShowing = timesForShowing;
		mIsVIP = isVIP;
	}

	/**
	 * Success test for fLoadKeys. Fields keep their values between attempts, so a reply without
	 * "desc" leaves mDescription null and forces another try.
	 */
	public boolean fIsKeysNoNull(){
		return (mGameId != null && mPackageName != null && mTitle != null && mDescription != null && mIconUrl != null && mImageUrl != null);
	}

	public int fGetTimesForShowing() {
		return mTimesForShowing;
	}

	public boolean fIsVIP() {
		return mIsVIP;
	}

	public Integer fGetGameId() {
		return mGameId;
	}
	public String fGetPackageName() {
		return mPackageName;
	}
	public String fGetTitle() {
		return mTitle;
	}
	public String fGetDescription() {
		return mDescription;
	}
	public String fGetIconUrl() {
		return mIconUrl;
	}
	public Bitmap fGetIconBitmap() {
		return mIconBitmap;
	}
	public String fGetImageUrl() {
		return mImageUrl;
	}
	public Bitmap fGetImageBitmap() {
		return mImageBitmap;
	}

	public void fSetTimesForShowing(int timesForShowing) {
		mTimesForShowing = timesForShowing;
	}

	/**
	 * Blocks the caller with network requests and 200 ms pauses, up to 3 attempts per step, which
	 * is why LoadManager calls it from background threads.
	 */
	public boolean fLoad(String vipKeysJSON){
		return (fLoadKeys(3, 200, vipKeysJSON) && fLoadIcon(3, 200) && fLoadImage(3, 200));
	}

	private boolean fLoadKeys(int attemptsCount, long timeBetweenAttempts, String keysJSON){
		boolean result = false;
		JSONObject dataJsonObj;
		// Decided once: with a null argument every attempt fetches from the server again,
		// otherwise the same string is parsed on each attempt.
		boolean fromServer = keysJSON == null;
		while( attemptsCount > 0 ){
			--attemptsCount;
			// Without VIP keys the ad is requested from the server, on every attempt, and is no
			// longer VIP
			if(fromServer){
				mIsVIP = false;
				keysJSON  = new UrlLoaderY().fLoadJSONString( "https://ads-server.example/banner/" + mAdsType.NAME + DataY.fGetRequestTail() );
			}
			try{
				dataJsonObj = new JSONObject(keysJSON);
				mGameId = dataJsonObj.getInt("id");
				mPackageName = dataJsonObj.getString("appid");
				mTitle = dataJsonObj.getString("title");
				mDescription = dataJsonObj.getString("desc");
				mIconUrl = dataJsonObj.getString("icon");
				mImageUrl = dataJsonObj.getString("image");
			}
			 catch(Exception e){   
				e.printStackTrace();
			}
			if(fIsKeysNoNull()){
				result = true;
				break;
			} else{
				// The pause follows every failed attempt, the last one included, so three failures
				// cost 600 ms of sleep besides request time.
				fSleep ( timeBetweenAttempts );
			}
		}
		
		return result;
	}

	private boolean fLoadIcon(int attemptsCount, long timeBetweenAttempts){
		boolean result = false;
		String urlIcon;
		while( attemptsCount > 0 ) {
			--attemptsCount;
			urlIcon = fGetIconUrl();
			// Reads the URL set by fLoadKeys; the field is overwritten on each attempt and stays
			// null if all attempts fail.
			mIconBitmap = new UrlLoaderY().fLoadBitmap(urlIcon);
			if(mIconBitmap != null){
				result = true;
				break;
			}
			fSleep (timeBetweenAttempts);
		}
		return result;
	}

	private boolean fLoadImage(int attemptsCount, long timeBetweenAttempts){
		boolean result = false;
		String urlImage;
		while( attemptsCount > 0 ) {
			--attemptsCount;
			urlImage = fGetImageUrl();
			mImageBitmap = new UrlLoaderY().fLoadBitmap(urlImage);
			if(mImageBitmap != null){
				result = true;
				break;
			}
			fSleep (timeBetweenAttempts);
		}
		return result;
	}

	private void fSleep(long millis){
		if(millis > 0) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
