package net.zaltetra.android;

import android.os.Bundle;

import com.common.android.ads.AdsManager;
import com.common.android.utils.BaseActivity;

/** The launcher screen: sets the ads going and shows the banner on it. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager adsManager = AdsManager.getInstance(this);
        // Banner, interstitial and rewarded only; native banner and rect are left out.
        adsManager.setup(AdsManager.AD_BANNER | AdsManager.AD_INTERSTITIAL | AdsManager.AD_REWARDED, BuildConfig.DEBUG);
        adsManager.preloadAll();
        // Attaches only if BaseActivity has registered this screen for banner.
        adsManager.showAd(AdsManager.AD_BANNER);
    }
}
