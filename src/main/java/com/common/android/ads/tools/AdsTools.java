/*
 * Static helpers for the ad code: manifest meta-data lookup, screen size and density checks,
 * dp/pixel conversion with a banner size pick built on it, and two process-wide lists. One list
 * records activity package names without duplicates; the other records contexts registered for
 * banners, which register, unregister and isContextRegisteredForBanner manage. Both lists are
 * created lazily on first add and stay null until then. No method synchronizes access to them.
 */
package com.common.android.ads.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.adcolony.sdk.AdColony;

import java.util.ArrayList;
import java.util.List;

public class AdsTools {
    private static final String TAG = "AdsTools";
    public static final String SDK_VESION = "ads_sdk-android-lib-v1.1.1";
    /**
     * Returns the meta-data value as a string, or null when the key is absent or the package
     * lookup fails.
     */
    public static String getMetaData(Context context, String key) {
        String metaValue = null;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            Object o = bundle.get(key);
            // Non-string values such as integers are turned into text with toString().
            metaValue = o == null ? null : o.toString();
        } catch (PackageManager.NameNotFoundException e) {

        }
        return metaValue;
    }
    
    /**
     * Builds a pipe-separated string that joins this library's constant with the AdColony SDK
     * version and a fixed Google Mobile Ads label.
     */
    public static String getVersion(){
    	StringBuilder version = new StringBuilder("AdsSDK:");
    	version.append(SDK_VESION);
    	version.append("|Adcolony:").append( AdColony.getSDKVersion() );
    	version.append("|GoogleMobileAdsSDK:").append("10.2.0");
    	return version.toString();
    }
    @SuppressLint("NewApi")
    public static boolean isTablet(Context c){
        // The mask isolates the size bits of screenLayout, so only the large and xlarge size
        // classes count as tablets.
        boolean xlarge = ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
    public static float getDensity(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.density;
    }
    

    
    /**
     * Contexts registered for banners, matched with equals(); null until the first registration.
     */
    private static List<Context> contextList = null;
    /**
     * Package names added through addActivitiesPkgs, kept unique; null until the first add.
     */
    private static List<String> activitiesPkg = null;

    
    /**
     * Null names are ignored and duplicates are skipped.
     */
    public static void addActivitiesPkgs(String pkg){
		if( pkg != null )
		{
			if( activitiesPkg == null )
				activitiesPkg = new ArrayList<String>();
			
			if(!activitiesPkg.contains(pkg))
				activitiesPkg.add(pkg);
		}  	
    }
    
    /**
     * May return null when no package has been added yet.
     */
    public static List<String> getActivitiesPkg(){
    	return activitiesPkg;
    }

    
    public static int getStoreCode(Context context) {
        ApplicationInfo appInfo = null;
		// Returned when the package lookup fails. If the key is missing, Bundle.getInt yields 0
		// instead.
		int platformCode = 32;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            platformCode = appInfo.metaData.getInt("PlatformCode");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		return platformCode;
    }
    
    /**
     * Picks a banner size in dp from the screen width in dp, as {width, height}. Width over 320
     * and under 728 gives 468x60, 728 or more gives 728x90, and 320 or less returns null.
     */
    public static int[] getAdjustBannerSize4Tablet(Context context){
    	int [] size = null;
    	Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = convertPixelsToDp(metrics.widthPixels,context);
        Log.d(TAG,"dp = " + dp);
        if(dp >= 728){
        	size  = new int[]{728,90};
        }else if(dp > 320 && dp < 728){
        	size = new int[]{468,60};
        }
        return size;
    }
    
	/**
     * This method converts dp unit to equivalent pixels, depending on device density. 
     * 
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At densityDpi 320 the factor is 320 / 160 = 2, so 50 dp becomes 100 px.
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     * 
     * @param px A value in px (pixels) unit. Which we need to convert into dp
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent dp equivalent to px value
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at densityDpi 320, 1440 px becomes 720 dp, which
        // getAdjustBannerSize4Tablet maps to 468x60.
        float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

	/**
	 * Null contexts are ignored, and a context already in the list is not added twice.
	 */
	public static void registerContextForBanner(Context context) {
		if( context != null)
		{
			if( contextList == null)
				contextList = new ArrayList<Context>();
			
			if(contextList.contains(context) == false){
	            Log.d(TAG,"++ => registerContextForBanner,context = " + context);
				contextList.add(context);
			}
		}
	}
	
	/**
	 * Does nothing when the context is null or nothing was ever registered.
	 */
	public static void unRegisterContextForBanner(Context context){
		if( context != null && contextList != null )
		{
			if( contextList.contains(context)){
	            Log.d(TAG,"-- => unRegisterContextForBanner,context = " + context);
	            contextList.remove(context);
			}
		}
	}
	
	/**
	 * Returns false for a null context or while the list has never been created.
	 */
	public static boolean isContextRegisteredForBanner(Context context){
		boolean bret = false;
		if( contextList != null && context != null)
			bret = contextList.contains(context);
		return bret;
	}
}
