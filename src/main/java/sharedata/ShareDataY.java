/*
 * Holds one AdsLoader per ad type in a static map, with every access synchronized on the class so
 * loaders can be set and read from different threads.
 */
package sharedata;

import com.revo.color.DataY;

import java.util.HashMap;

import loader.AdsLoader;

public class ShareDataY
{

    private static HashMap<DataY.AdsType, AdsLoader> mLoaders = new HashMap<>(2);

    synchronized public static void fSetAdsLoader(DataY.AdsType aAdsType, AdsLoader aAdsLoader)
    {
        mLoaders.put(aAdsType, aAdsLoader);
    }

    synchronized public static AdsLoader fGetAdsLoader(DataY.AdsType aAdsType)
    {
        return mLoaders.get(aAdsType);
    }

    /**
     * True when a non-null loader is stored for the type; a stored null also reads as not loaded.
     */
    synchronized public static boolean fIsLoaded(DataY.AdsType aAdsType)
    {
        return fGetAdsLoader(aAdsType) != null;
    }

    synchronized public static void fClearData(DataY.AdsType aAdsType)
    {
        mLoaders.remove(aAdsType);
    }

}
