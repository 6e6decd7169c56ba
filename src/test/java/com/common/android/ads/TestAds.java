package com.common.android.ads;

import com.common.android.analyticscenter.utils.AppPlateform;

import java.lang.reflect.Field;

/** The singletons outlive a test in one JVM: each test starts the app afresh on Android. */
public class TestAds {
    public static void reset() throws Exception {
        AppPlateform.setPlatform(AppPlateform.ANDROID);
        // Every class whose instance field gets set; NativeBannerAds never sets one.
        for (Class<?> c : new Class<?>[]{AdsManager.class, BannerAds.class, InterstitialAds.class, RewardedAds.class}) {
            // Throws if any of these classes renames its instance field.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
