/*
 * Decodes image files from the app's assets, scales them by SizeY's screen factor and caches them
 * per file name behind soft references. The garbage collector may drop them under memory pressure,
 * and the next request then decodes them again. GameActivityY.SELF and SizeY.fInit must be set up
 * before use.
 */
package myLib;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyveto.collorimg.GameActivityY;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AssetManagerY {
	public static final String PACKAGE_NAME				= "com.cyveto.collorimg";

	//bitmaps
	public static final String MENU_BACK				= "menu_back.jpeg";
	public static final String MENU_BUT_PLAY 			= "menu_but_play.png";
	public static final String MENU_BUT_RATE 			= "menu_but_rate.png";
	public static final String MENU_BUT_SITE 			= "menu_but_site.png";

	private HashMap<String, SoftReference<Bitmap>> mHashMapSoftRef;
	private AssetManager mAssetManager;
	
	public AssetManagerY() {
		mHashMapSoftRef = new HashMap<String, SoftReference<Bitmap>>();
		mAssetManager = GameActivityY.SELF.getAssets();
	}

	public AssetManager fGetAssetManager(){
		return mAssetManager;
	}

	/**
	 * A missing entry and an entry whose bitmap was reclaimed both lead to a fresh decode, which
	 * replaces the map entry.
	 */
	public Bitmap fGetBitmap(String name, boolean isInMutable){
		Bitmap b;
		if(!mHashMapSoftRef.containsKey(name)){
			b = fAddBitmapAndGet(name, Bitmap.Config.ARGB_8888, isInMutable);
		} else{
			b = mHashMapSoftRef.get(name).get();
			if(b == null) b = fAddBitmapAndGet(name, Bitmap.Config.ARGB_8888, isInMutable);
		}
		return b;
	}
	
	public Bitmap fGetScaledBitmap(String imSource, Bitmap.Config config, boolean isInMutable){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inMutable = isInMutable;
        Bitmap b = null;

		try {
			InputStream is = mAssetManager.open(imSource);
			b  = BitmapFactory.decodeStream(is, null, options);
			is.close();
		}catch (IOException e){}

        // Example: with indexScale 0.5, a 200x100 asset becomes 100x50. With indexScale still 0
        // the target size is 0, which createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(b, SizeY.fGetCurrentSize(b.getWidth()),
										SizeY.fGetCurrentSize(b.getHeight()), true);

	}

	private Bitmap fAddBitmapAndGet(String name, boolean isInMutable){
		return fAddBitmapAndGet(name, Bitmap.Config.ARGB_8888, isInMutable);
	}

	private Bitmap fAddBitmapAndGet(String name, Bitmap.Config config, boolean isInMutable){
		Bitmap b = fGetScaledBitmap(name, config, isInMutable);
		mHashMapSoftRef.put(name, new SoftReference<Bitmap>(b));
		return b;
	}

	/**
	 * For example, 7 gives "7.png".
	 */
	public static String fGetNumPng(int value){
		return String.valueOf(value) + ".png";
	}
	
	/**
	 * Only drops cache entries; later calls decode the files again.
	 */
	public void fClean(){
		mHashMapSoftRef.clear();
	}

	/**
	 * Returns null when listing throws an IOException.
	 */
	public String[] fGetList(String path){
		String[] list = null;
		try {
			list = mAssetManager.list(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
