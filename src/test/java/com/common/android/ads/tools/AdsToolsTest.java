/*
 * Checks AdsTools against the test app's meta-data and Robolectric screen qualifiers: meta-data
 * lookup, store code, SDK version strings, tablet detection, density conversion, tablet banner
 * sizes, and its package and banner-screen registries. A qualifier set in a test stays in force
 * for that test's later assertions.
 */
package com.common.android.ads.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.common.android.utils.SdkSupportUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsToolsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void metaDataStoreCodeAndVersions() {
        // A missing key gives null, and getStoreCode gives the PlatformCode entry as an int.
        assertEquals("banner-ad-id", AdsTools.getMetaData(context, "Banner AdID"));
        assertEquals("32", AdsTools.getMetaData(context, "PlatformCode"));
        assertNull(AdsTools.getMetaData(context, "No such key"));
        assertEquals(32, AdsTools.getStoreCode(context));
        // Each SDK appears as name, colon and version, with SDKs separated by "|".
        assertEquals("AdsSDK:ads_sdk-android-lib-v1.1.1|Adcolony:stand-in|GoogleMobileAdsSDK:10.2.0", AdsTools.getVersion());
        assertEquals("SdkSupportSDK:sdk_support-android-lib-v2.3.12", SdkSupportUtil.getVersion());
    }

    @Test
    public void screenSizesAndDensity() {
        assertFalse(AdsTools.isTablet(context));
        RuntimeEnvironment.setQualifiers("w768dp-h1024dp-xlarge-xhdpi");
        // xhdpi is density 2, so 10 dp is 20 px and 20 px is 10 dp.
        assertTrue(AdsTools.isTablet(context));
        assertEquals(2f, AdsTools.getDensity(context), 0f);
        assertEquals(20f, AdsTools.convertDpToPixel(10, context), 0f);
        assertEquals(10f, AdsTools.convertPixelsToDp(20, context), 0f);
        // Tablet sizes step down with width: 768dp gets 728x90, 600dp gets 468x60, and 320dp gets
        // null, so callers must fall back.
        assertArrayEquals(new int[]{728, 90}, AdsTools.getAdjustBannerSize4Tablet(context));
        RuntimeEnvironment.setQualifiers("w600dp-h960dp-large-mdpi");
        assertArrayEquals(new int[]{468, 60}, AdsTools.getAdjustBannerSize4Tablet(context));
        RuntimeEnvironment.setQualifiers("w320dp-h640dp-large-mdpi");
        assertNull(AdsTools.getAdjustBannerSize4Tablet(context));
    }

    @Test
    public void registriesIgnoreNullAndDuplicates() {
        // Adding a package twice, or null, leaves one entry.
        AdsTools.addActivitiesPkgs("a.b");
        AdsTools.addActivitiesPkgs("a.b");
        AdsTools.addActivitiesPkgs(null);
        assertEquals(Collections.singletonList("a.b"), AdsTools.getActivitiesPkg());

        AdsTools.registerContextForBanner(null);
        // Registration is a set, not a count: after two registers, one unregister clears it.
        AdsTools.registerContextForBanner(context);
        AdsTools.registerContextForBanner(context);
        assertTrue(AdsTools.isContextRegisteredForBanner(context));
        AdsTools.unRegisterContextForBanner(context);
        assertFalse(AdsTools.isContextRegisteredForBanner(context));
    }
}
