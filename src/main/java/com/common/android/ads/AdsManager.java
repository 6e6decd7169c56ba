/*
 * Central ad controller: a singleton that starts the cross-promotion SDK from manifest meta-data
 * when it is built, then configures and drives the banner, interstitial and rewarded ad
 * singletons. setup chooses between the Java ad classes and their JNI counterparts by platform,
 * and on Unity3D registers this object as their listener. Calls such as showAd, removeAd or
 * setBannerPosition turn an int into an AdType and forward to the matching singleton when it
 * exists. Ad callbacks become small JSON strings sent through the Unity message listener,
 * addressed to whatever gameObjName holds at that moment.
 */
package com.common.android.ads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.common.android.ads.jni.BannerAdsJni;
import com.common.android.ads.jni.InterstitialAdsJni;
import com.common.android.ads.jni.RewardedAdsJni;
import com.common.android.ads.listener.AdsListenerWithRewarded;
import com.common.android.ads.tools.AdsTools;
import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.analyticscenter.utils.AppPlateform;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager implements AdsListenerWithRewarded{
	private static final String TAG = "AdsManager";
	/**
	 * Created on the first getInstance call and kept for the process; every later caller shares it
	 * and its context.
	 */
	private static AdsManager instance = null;
	private Context context = null;

	/**
	 * Bit flags read by setup, so kinds can be combined: AD_BANNER | AD_REWARDED is 0x11 and
	 * enables banner and rewarded. AD_NATIVEBANNER is not tested by setup.
	 */
	public static final int AD_BANNER = 0x1;
	public static final int AD_INTERSTITIAL = 0x04;
	public static final int AD_REWARDED = 0x10;
	public static final int AD_NATIVEBANNER = 0x20;
	
	/**
	 * Target name passed as the first argument of every sendMessage call in the callbacks below.
	 */
	private String gameObjName;
	
	/**
	 * When null, every callback only logs and forwards nothing.
	 */
	private UnityMessageListener unityMessageListener = null;

	private AdsManager(Context context) {
		// The context is stored before cbcpConfig runs because that method reads meta-data and
		// starts the SDK through it.
		this.context = context;
		cbcpConfig();
	}

	/**
	 * Only the first context is used; a different context passed later is ignored and the existing
	 * instance is returned.
	 */
	public static AdsManager getInstance(Context context){
		if ( instance == null)
		{
			instance = new AdsManager(context);
		}
		
		return instance;
	}
	
	/**
	 * Reads the app id and signature from the manifest meta-data, logs the id with the signature
	 * masked, and starts Chartboost. The cast requires the context given to getInstance to be an
	 * Activity, or a ClassCastException is thrown.
	 */
	private void cbcpConfig(){
		String APP_ID_KEY = AdsTools.getMetaData(context,"Crosspromotion AppID");
		String APP_SIGNATURE = AdsTools.getMetaData(context,"Crosspromotion Signature");
		String idInfo = "APP_ID_KEY :" + APP_ID_KEY +"; APP_SIGNATURE :<hidden>";
		Log.d(TAG,"CBCP cofing:" + idInfo);
		Chartboost.startWithAppId((Activity)context,APP_ID_KEY,APP_SIGNATURE);
	}

	/**
	 * Each ad kind whose flag bit is set in adType gets the debug mode; kinds whose bit is clear
	 * are left untouched, so adType 0x4 configures only interstitials.
	 */
	public void setup(@NonNull int adType, @NonNull boolean bDebugMode) {
		
		// On Android or Unity3D the Java ad singletons are used, and only on Unity3D is this
		// object attached as their listener so events reach the message listener.
		if( AppPlateform.isAndroid() || AppPlateform.isUnity3D())
		{
			if( (adType & AD_BANNER) == AD_BANNER){
				BannerAds.getInstance(context).setDebugMode(bDebugMode);
				if(AppPlateform.isUnity3D())
					BannerAds.getInstance(context).setAdsListener(this);
			}
			
			if( (adType & AD_INTERSTITIAL) == AD_INTERSTITIAL)
			{
				InterstitialAds.getInstance(context).setDebugMode(bDebugMode);
				if(AppPlateform.isUnity3D())
					InterstitialAds.getInstance(context).setAdsListener(this);
			}
	
			if( (adType & AD_REWARDED) == AD_REWARDED)
			{
				RewardedAds.getInstance(context).setDebugMode(bDebugMode);
				if(AppPlateform.isUnity3D())
					RewardedAds.getInstance(context).setAdsListener(this);
			}
		}else {
			// Other platforms route the same flags to the JNI wrappers, which get the debug mode
			// but no listener.
			if( (adType & AD_BANNER) == AD_BANNER){
				BannerAdsJni.getInstance(context).setDebugMode(bDebugMode);
			}
			
			if( (adType & AD_INTERSTITIAL) == AD_INTERSTITIAL)
			{
				InterstitialAdsJni.getInstance(context).setDebugMode(bDebugMode);
			}
	
			if( (adType & AD_REWARDED) == AD_REWARDED)
			{
				RewardedAdsJni.getInstance(context).setDebugMode(bDebugMode);
			}
		}
	}

	public UnityMessageListener getUnityMsgLister(){
		return unityMessageListener;	
	}
	public void setUnityMsgLister(UnityMessageListener unityMsgLister){
		this.unityMessageListener = unityMsgLister;
	}
	
	/**
	 * Each kind is preloaded only when its no-argument getInstance() returns non-null.
	 */
	public void preloadAll(){
		if( BannerAds.getInstance() != null)
		{
			BannerAds.getInstance().preload();
		}
		
		if( InterstitialAds.getInstance() != null )
		{
			InterstitialAds.getInstance().preload();
		}

		if( RewardedAds.getInstance() != null )
		{
			RewardedAds.getInstance().preload();
		}
	}
	
	/** preloadAd  (已经放弃用) */
	@Deprecated
	protected void preloadAd(int adType) {
		AdType tmpType = getAdType(adType);
		switch (tmpType) {
		case AdTypeBannerAds:
			if( BannerAds.getInstance() != null)
			{
				BannerAds.getInstance().preload();
			}
			break;
		case AdTypeInterstitialAds:
			if( InterstitialAds.getInstance() != null )
			{
				InterstitialAds.getInstance().preload();
			}
			break;
		case AdTypeRewardedAds:
			if( RewardedAds.getInstance() != null )
			{
				RewardedAds.getInstance().preload();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Returns false for unknown types or an absent singleton. A present banner always counts as
	 * shown, while interstitial and rewarded report the result of their own show().
	 */
	public boolean showAd(int adType) {
		AdType tmpType = getAdType(adType);
		boolean bRet = false;
		switch (tmpType) {
		case AdTypeBannerAds:
			if( BannerAds.getInstance() != null)
			{
				BannerAds.getInstance().show();
				bRet = true;
			}
			break;
		case AdTypeInterstitialAds:
			if( InterstitialAds.getInstance() != null )
			{
				bRet = InterstitialAds.getInstance().show();
			}
			break;
		case AdTypeRewardedAds:
			if( RewardedAds.getInstance() != null )
			{
				bRet = RewardedAds.getInstance().show();
			}
			break;
		default:
			break;
		}
		return bRet;
	}

	/** destory (已经放弃用) */
	@Deprecated
	protected void destory() {
		if( BannerAds.getInstance() != null)
		{
			BannerAds.getInstance().onDestroy();
		}
		
		if( InterstitialAds.getInstance() != null )
		{
			InterstitialAds.getInstance().onDestroy();
		}
		
		if( RewardedAds.getInstance() != null )
		{
			RewardedAds.getInstance().onDestroy();
		}
		
		if( NativeBannerAds.getInstance() != null )
		{
			
		}
	}

	/** removeAd */
	public void removeAd(int adType) {
		// Only banners can be removed; any other type is ignored.
		AdType tmpType = getAdType(adType);
		switch (tmpType) {
		case AdTypeBannerAds:
			if( BannerAds.getInstance() != null)
			{
				BannerAds.getInstance().remove();
			}
			break;
		default:
			break;
		}
	}

	/** setHidden   (已经放弃用) */
	@Deprecated
	protected void setHidden(int adType, boolean bHidden) {
		AdType tmpType = getAdType(adType);
		switch (tmpType) {
		case AdTypeBannerAds:
			if( BannerAds.getInstance() != null)
			{
				// The flag is inverted because the banner API takes visibility, not hiddenness.
				BannerAds.getInstance().setVisible(!bHidden);
			}
			break;
		default:
			break;
		}
	}

	/** setBannerPosition */
	public void setBannerPosition(int adType,int position) {
		AdType tmpType = getAdType(adType);
		switch (tmpType) {
		case AdTypeBannerAds:
			if( BannerAds.getInstance() != null)
			{
				BannerAds.getInstance().setLayout(position);
			}
			break;
		default:
			break;
		}
	}
	
	/** getAdBannerWidth */
	public int getAdBannerWidth(int adType){
		// Returns the banner width whatever adType is passed, or 0 when no banner singleton
		// exists.
		if( BannerAds.getInstance() != null)
		{
			return BannerAds.getInstance().getAdViewWidth();
		}else return 0;
	}
	
	/** getAdBannerHeight */
	public int getAdBannerHeight(int adType){
		if( BannerAds.getInstance() != null)
		{
			return BannerAds.getInstance().getAdViewHeight();
		}else return 0;
	} 
	
	/** getAdid */
	public String getAdid(int adType){
		// Only banner and interstitial ids are read; the rewarded branch leaves id as the empty
		// string.
		AdType tmpType = getAdType(adType);
		String id = "";
		switch (tmpType) {
		case AdTypeBannerAds:
			if( BannerAds.getInstance() != null)
				id = BannerAds.getInstance().mBanner.getAdId();
			break;
		case AdTypeInterstitialAds:
			if( InterstitialAds.getInstance() != null )
			{
				id = InterstitialAds.getInstance().mInterstitial.getAdId();
			}
			break;
		case AdTypeRewardedAds:
			if( RewardedAds.getInstance() != null )
			{
			}
			break;
		default:
			break;
		}
		// A null id from an ad unit is normalized so callers always get a string.
		if(id == null)
			id="";
		return id;
	} 

	/**
	 * Compares adType against each AdType value in turn; any int matching none of them maps to
	 * AdTypeNone, so the switches above fall to their default case.
	 */
	private AdType getAdType(int adType){
		return adType == AdType.AdTypeBannerAds.getValue()? AdType.AdTypeBannerAds
				: ( adType == AdType.AdTypeInterstitialAds.getValue()? AdType.AdTypeInterstitialAds
						: ( adType == AdType.AdTypeRewardedAds.getValue()? AdType.AdTypeRewardedAds
								: ( adType == AdType.AdTypeNativeAds.getValue() ? AdType.AdTypeNativeAds
										: (adType == AdType.AdTypeNone.getValue()? AdType.AdTypeNone
												: (adType == AdType.AdTypeRectAds.getValue() ? AdType.AdTypeRectAds : AdType.AdTypeNone )))));
	}
	
	/** setRefreshInterval */
	public void setRefreshInterval(int adType, int sec){
		// Only banners accept a refresh interval; the seconds value is passed on unchanged.
		AdType tmpType = getAdType(adType);
		switch (tmpType) {
		case AdTypeBannerAds:
			if( BannerAds.getInstance() != null)
				BannerAds.getInstance().setRefreshInterval(sec);
			break;
		default:
			break;
		}
	}
	
	public String getGameObjName() {
		return gameObjName;
	}

	public void setGameObjName(String gameObjName) {
		this.gameObjName = gameObjName;
	}
	
	/**
	 * Static pass-throughs to the AdsTools context list, usable before any AdsManager exists.
	 */
	public static void registerContextForBanner(Context context){
		AdsTools.registerContextForBanner(context);
	}
	
	public static void unRegisterContextForBanner(Context context){
		AdsTools.unRegisterContextForBanner(context);
	}

	//----------------------------------------------------------------------------------------------------
    @Override
    public synchronized void onAdsClicked(AdType adType) {
        // Callbacks are synchronized on the singleton, so their messages are built and sent one at
        // a time. The payload carries the numeric ad type as a string, such as {"ad_type":"1"}
        // when getValue() returns 1.
        Log.d(TAG,"call back onAdsClicked----" + adType);
		if( unityMessageListener != null)
		{
			JSONObject jsonObject = new JSONObject();
			
			try {
				jsonObject.put("ad_type", String.valueOf(adType.getValue()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// A JSON failure is only printed, so a message with a partial payload is still sent.
			String msg = jsonObject.toString();
			unityMessageListener.sendMessage(getGameObjName(), "OnAdsClicked", msg);
		}
    }

    /**
     * Same shape as onAdsClicked, sent under the method name OnAdsCollapsed.
     */
    @Override
    public synchronized void onAdsCollapsed(AdType adType) {
        Log.d(TAG,"call back onAdsCollapsed----" + adType);
		if( unityMessageListener != null)
		{
			JSONObject jsonObject = new JSONObject();
			
			try {
				jsonObject.put("ad_type", String.valueOf(adType.getValue()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String msg = jsonObject.toString();
			unityMessageListener.sendMessage(getGameObjName(), "OnAdsCollapsed", msg);
		}
    }

    /**
     * Same shape as onAdsClicked, sent under the method name OnAdsExpanded.
     */
    @Override
    public synchronized void onAdsExpanded(AdType adType) {
        Log.d(TAG,"call back onAdsExpanded----" + adType);
		if( unityMessageListener != null)
		{
			JSONObject jsonObject = new JSONObject();
			
			try {
				jsonObject.put("ad_type", String.valueOf(adType.getValue()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String msg = jsonObject.toString();
			unityMessageListener.sendMessage(getGameObjName(), "OnAdsExpanded", msg);
		}
    }

    /**
     * Same shape as onAdsClicked, sent under the method name OnAdsLoaded.
     */
    @Override
    public synchronized void onAdsLoaded(AdType adType) {
        Log.d(TAG,"call back onAdsLoaded----" + adType);
		if( unityMessageListener != null)
		{
			JSONObject jsonObject = new JSONObject();
			
			try {
				jsonObject.put("ad_type", String.valueOf(adType.getValue()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String msg = jsonObject.toString();
			unityMessageListener.sendMessage(getGameObjName(), "OnAdsLoaded", msg);
		}
    }

    @Override
    public synchronized void onAdsFailed(AdType adType,AdsErrorCode errorCode) {
        Log.d(TAG,"call back onAdsFailed----" + adType);
		if( unityMessageListener != null)
		{
			JSONObject jsonObject = new JSONObject();
			
			try {
				jsonObject.put("ad_type", String.valueOf(adType.getValue()));
				// The error code's toString() is added next to the type.
				jsonObject.put("error_msg", errorCode.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String msg = jsonObject.toString();
			unityMessageListener.sendMessage(getGameObjName(), "OnAdsFailed", msg);
		}
    }
	
	@Override
	public synchronized void onRewarded(String unitId, int amount, boolean isSkipped) {
		// Unlike the other callbacks, a JSON failure here skips sendMessage entirely, since the
		// send sits inside the try block.
		Log.d(TAG,"call back onRewarded----");
		if( unityMessageListener != null)
		{
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("item_name", unitId);
				jsonObject.put("amount", String.valueOf(amount));
				// Booleans are sent as "1" or "0": amount 5 with a skip gives
				// {"item_name":unitId,"amount":"5","isskipped":"1"}.
				jsonObject.put("isskipped", String.valueOf(isSkipped ? 1 : 0 ));

				String msg = jsonObject.toString();
				unityMessageListener.sendMessage(getGameObjName(), "OnRewarded", msg);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
