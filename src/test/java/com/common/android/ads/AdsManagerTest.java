/*
 * Drives AdsManager through MainActivity under Robolectric on each host platform, checking which
 * showAd calls succeed, the Unity messages ad events become, ad ids, and the banner's size,
 * position, visibility, refresh and teardown. Each test calls start, which resets the singletons
 * and builds a fresh activity, then usually idle(0) so the loads MainActivity began have reported
 * before anything is shown. Unity output is collected as the object name, a dot, the method and
 * the JSON message.
 */
package com.common.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.common.android.analyticscenter.utils.AppPlateform;

import net.zaltetra.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Every Unity message in arrival order; stays empty on platforms that send none.
     */
    private final List<String> messages = new ArrayList<String>();
    private AdsManager manager;
    private MainActivity activity;

    /** Starts the app on the platform, with a Unity game listening; the ads' loads are still pending. */
    private void start(int platform) throws Exception {
        TestAds.reset();
        AppPlateform.setPlatform(platform);
        // The platform is set before create() so that MainActivity's setup, preload and banner
        // show run on it.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        manager = AdsManager.getInstance(activity);
        // The name and listener are set after setup, yet the tests expect the loads' events to
        // reach them, as those events come only on idle.
        manager.setGameObjName("Ads");
        manager.setUnityMsgLister((obj, method, msg) -> messages.add(obj + "." + method + msg));
    }

    private static void idle(int seconds) {
        // Runs the main-looper tasks due within the given time while advancing the clock: 0 runs
        // only those due now, and 60 lets a 30-second refresh fire twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void androidPreloadsEveryFormatAndShowsOneTypeAtATime() throws Exception {
        start(AppPlateform.ANDROID);
        // Before idling the interstitial has not loaded, so it cannot be shown.
        assertFalse(manager.showAd(AdsManager.AD_INTERSTITIAL));
        idle(0);
        assertTrue(manager.showAd(AdsManager.AD_BANNER));
        assertTrue(manager.showAd(AdsManager.AD_INTERSTITIAL));
        // A shown interstitial is used up; a second show fails until it loads again.
        assertFalse(manager.showAd(AdsManager.AD_INTERSTITIAL));
        assertTrue(manager.showAd(AdsManager.AD_REWARDED));
        // NativeBannerAds never gets an instance, and the rect type is not served, so both fail.
        assertFalse(manager.showAd(AdsManager.AD_NATIVEBANNER));
        assertFalse(manager.showAd(AdType.AdTypeRectAds.getValue()));
        // A mask of two types fails even though each alone would show.
        assertFalse(manager.showAd(AdsManager.AD_BANNER | AdsManager.AD_REWARDED));
        assertTrue("the ads' own listeners are left alone", messages.isEmpty());
    }

    @Test
    public void unityGetsEveryAdEventAsJson() throws Exception {
        start(AppPlateform.UNITY3D);
        idle(0);
        BannerAds.getInstance().mBanner.performClick();
        manager.showAd(AdsManager.AD_REWARDED);
        // ad_type is the AdType value in decimal, e.g. rewarded 0x10 gives "16"; showing the
        // rewarded ad gives expanded, rewarded with its meta-data id and isskipped "0" for false,
        // then collapsed.
        assertEquals(Arrays.asList(
                "Ads.OnAdsLoaded{\"ad_type\":\"1\"}",
                "Ads.OnAdsLoaded{\"ad_type\":\"4\"}",
                "Ads.OnAdsLoaded{\"ad_type\":\"16\"}",
                "Ads.OnAdsClicked{\"ad_type\":\"1\"}",
                "Ads.OnAdsExpanded{\"ad_type\":\"16\"}",
                "Ads.OnRewarded{\"item_name\":\"rewarded-ad-id\",\"amount\":\"1\",\"isskipped\":\"0\"}",
                "Ads.OnAdsCollapsed{\"ad_type\":\"16\"}"), messages);
    }

    @Test
    public void missingAdIdFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Removed before start because BaseAds reads the ad id once, in its constructor; with no
        // id the load fails with NO_FILL and getAdid answers an empty string.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("Interstitial AdID");
        start(AppPlateform.UNITY3D);
        idle(0);
        assertTrue(messages.contains("Ads.OnAdsFailed{\"ad_type\":\"4\",\"error_msg\":\"NO_FILL\"}"));
        assertFalse(manager.showAd(AdsManager.AD_INTERSTITIAL));
        assertEquals("", manager.getAdid(AdsManager.AD_INTERSTITIAL));
    }

    @Test
    public void nativeEnginesGoThroughTheJniWrappers() throws Exception {
        start(AppPlateform.NATIVE);
        idle(0);
        assertTrue(manager.showAd(AdsManager.AD_BANNER));
        // The banner is attached straight to the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), BannerAds.getInstance().mBanner.getParent());
        assertTrue(manager.showAd(AdsManager.AD_INTERSTITIAL));
        // On NATIVE no ad event reaches the Unity listener.
        assertTrue(messages.isEmpty());
    }

    @Test
    public void adIdsOfBannerAndInterstitialOnly() throws Exception {
        start(AppPlateform.ANDROID);
        assertEquals("banner-ad-id", manager.getAdid(AdsManager.AD_BANNER));
        assertEquals("interstitial-ad-id", manager.getAdid(AdsManager.AD_INTERSTITIAL));
        // getAdid gives the rewarded format no id, only an empty string.
        assertEquals("", manager.getAdid(AdsManager.AD_REWARDED));
    }

    @Test
    public void bannerControl() throws Exception {
        start(AppPlateform.UNITY3D);
        idle(0);
        View banner = BannerAds.getInstance().mBanner;
        // The default phone-sized screen gets the 320x50 dp fallback, which the test expects as
        // 320x50.
        assertEquals(320, manager.getAdBannerWidth(AdsManager.AD_BANNER));
        assertEquals(50, manager.getAdBannerHeight(AdsManager.AD_BANNER));
        // BOTTOM is the default gravity; setBannerPosition swaps in new params at once.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        manager.setBannerPosition(AdsManager.AD_BANNER, Gravity.TOP);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        manager.setHidden(AdsManager.AD_BANNER, true);
        assertEquals(View.GONE, banner.getVisibility());

        messages.clear();
        // With 30 seconds, idling 60 reloads at 30 and at 60, one loaded message each; after 0 no
        // further reload comes.
        manager.setRefreshInterval(AdsManager.AD_BANNER, 30);
        idle(60);
        assertEquals(2, messages.size());
        manager.setRefreshInterval(AdsManager.AD_BANNER, 0);
        idle(60);
        assertEquals(2, messages.size());

        // Once removed, a manual preload still loads and reports, making the third message.
        manager.removeAd(AdsManager.AD_BANNER);
        assertNull(banner.getParent());
        manager.preloadAd(AdsManager.AD_BANNER);
        idle(0);
        assertEquals(3, messages.size());
        // destory clears both the banner and interstitial singletons.
        manager.destory();
        assertNull(BannerAds.getInstance());
        assertNull(InterstitialAds.getInstance());
    }

    @Test
    public void tabletBannerFitsTheWidthElse320x50() throws Exception {
        // A w1024dp xhdpi screen is a tablet at density 2, so a 728x90 dp banner is 1456x180 px.
        RuntimeEnvironment.setQualifiers("w1024dp-h768dp-xlarge-xhdpi");
        start(AppPlateform.ANDROID);
        assertEquals(1456, manager.getAdBannerWidth(AdsManager.AD_BANNER));
        assertEquals(180, manager.getAdBannerHeight(AdsManager.AD_BANNER));
        RuntimeEnvironment.setQualifiers("w320dp-h640dp-large-mdpi");
        // start resets the singletons, so a new BannerAds measures on the new screen: w320dp has
        // no tablet size and falls back to 320x50 dp, equal in px at mdpi density 1.
        start(AppPlateform.ANDROID);
        assertEquals(320, manager.getAdBannerWidth(AdsManager.AD_BANNER));
        assertEquals(50, manager.getAdBannerHeight(AdsManager.AD_BANNER));
    }
}
