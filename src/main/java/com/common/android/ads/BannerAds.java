/*
 * Keeps one AdColony banner view, made from the "Banner AdID" meta-data, and hangs it on its
 * activity's content frame with FrameLayout params for size and gravity. show attaches it only
 * while that screen is registered in AdsTools, then makes it visible and reports a "Show"; remove
 * detaches it. A main-looper Runnable can reload it on a fixed interval. onDestroy detaches the
 * banner, stops the reloads and clears the singleton, so the next getInstance(context) builds a
 * fresh banner for a new screen.
 */
package com.common.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColonyAdView;
import com.common.android.ads.tools.AdsTools;

/** The banner, one per app, shown on the screen that it was created with. */
public class BannerAds extends BaseAds {
    /**
     * Created once by the first getInstance(context); later contexts are ignored until onDestroy
     * clears it.
     */
    private static BannerAds instance = null;
    public AdColonyAdView mBanner;
    private int gravity = Gravity.BOTTOM;
    private long refreshMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each reload, so one post keeps it reloading until removeCallbacks;
     * refreshMillis is read on every run.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            preload();
            handler.postDelayed(this, refreshMillis);
        }
    };

    private BannerAds(Context context) {
        super(context, AdType.AdTypeBannerAds, "Banner AdID");
        mBanner = new AdColonyAdView(context, adId, this);
    }

    /**
     * The first caller's context becomes the banner's screen, and show casts it to Activity.
     */
    public static BannerAds getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAds(context);
        }
        return instance;
    }

    public static BannerAds getInstance() {
        return instance;
    }

    public void preload() {
        mBanner.load();
    }

    /** Puts the banner on its screen's content, when that screen is registered for banner. */
    public void show() {
        // The parent check matters because adding a view that already has a parent throws
        // IllegalStateException.
        if (mBanner.getParent() == null && AdsTools.isContextRegisteredForBanner(context)) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(mBanner, layoutParams());
        }
        // Checked again after the add: an unregistered, unattached banner gets no visibility
        // change and no "Show" report, while an attached one is shown and reported on every call.
        if (mBanner.getParent() != null) {
            setVisible(true);
            report("Show");
        }
    }

    public void remove() {
        if (mBanner.getParent() != null) {
            ((ViewGroup) mBanner.getParent()).removeView(mBanner);
        }
    }

    public void setVisible(boolean bVisible) {
        mBanner.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    /** position is an android.view.Gravity value. */
    public void setLayout(int position) {
        // Takes effect at once by replacing the view's params, whether or not it is attached.
        gravity = position;
        mBanner.setLayoutParams(layoutParams());
    }

    private FrameLayout.LayoutParams layoutParams() {
        return new FrameLayout.LayoutParams(getAdViewWidth(), getAdViewHeight(), gravity);
    }

    /** 320x50 dp, or on tablets the size that fits their width; in dp. */
    private int[] sizeInDp() {
        // Falls back when the screen is no tablet or has no tablet size; e.g. a 768dp-wide xhdpi
        // tablet gets 728x90 dp, which is 1456x180 px at density 2.
        int[] size = AdsTools.isTablet(context) ? AdsTools.getAdjustBannerSize4Tablet(context) : null;
        return size != null ? size : new int[]{320, 50};
    }

    public int getAdViewWidth() {
        return (int) AdsTools.convertDpToPixel(sizeInDp()[0], context);
    }

    public int getAdViewHeight() {
        return (int) AdsTools.convertDpToPixel(sizeInDp()[1], context);
    }

    /** Reloads the banner every sec seconds; 0 stops. */
    public void setRefreshInterval(int sec) {
        // Removing first keeps two calls from running two reload loops; the first reload comes one
        // interval later, not at once.
        handler.removeCallbacks(refresh);
        // The long multiply keeps large values from overflowing int; 30 gives 30000 ms, and 0 or
        // less posts nothing.
        refreshMillis = sec * 1000L;
        if (sec > 0) {
            handler.postDelayed(refresh, refreshMillis);
        }
    }

    public void onDestroy() {
        // Detaching and stopping the reloads come before the singleton is dropped, so no pending
        // reload runs on a banner no one can reach.
        remove();
        setRefreshInterval(0);
        instance = null;
    }
}
