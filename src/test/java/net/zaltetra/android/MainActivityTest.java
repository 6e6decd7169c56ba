/*
 * Follows MainActivity from setup to destroy. While it runs, its screen is registered for the
 * banner, and the banner sits visible in its content frame. After destroy the registration is
 * gone, so a removed banner cannot be shown on that screen again.
 */
package net.zaltetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.common.android.ads.AdsManager;
import com.common.android.ads.BannerAds;
import com.common.android.ads.TestAds;
import com.common.android.ads.tools.AdsTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheBannerWhileRegistered() throws Exception {
        TestAds.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(AdsTools.isContextRegisteredForBanner(activity));
        View banner = BannerAds.getInstance().mBanner;
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Prints the laid-out size in px for a reader; nothing checks it.
        System.out.println("MainActivity shows the banner at " + banner.getWidth() + "x" + banner.getHeight() + " px");

        controller.destroy();
        assertFalse(AdsTools.isContextRegisteredForBanner(activity));
        AdsManager.getInstance(activity).removeAd(AdsManager.AD_BANNER);
        // BannerAds.show attaches only for a registered screen, so the removed banner stays
        // detached.
        AdsManager.getInstance(activity).showAd(AdsManager.AD_BANNER);
        assertNull(banner.getParent());
    }
}
