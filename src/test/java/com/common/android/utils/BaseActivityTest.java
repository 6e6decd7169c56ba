/*
 * Exercises BaseActivity through MainActivity: screen analytics reaching AnalyticsCenter's log,
 * the banner's Show report, and permission and activity results passed to PermissionHelper or to a
 * fragment. Each test resets the ad singletons and brings the activity fully up with setup(), so
 * MainActivity has already shown the banner. Analytics are read back from the log lines tagged
 * AnalyticsCenter.
 */
package com.common.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.common.android.ads.TestAds;
import com.common.android.permission.PermissionHelper;

import net.zaltetra.android.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private static final String[] CAMERA = {"android.permission.CAMERA"};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        TestAds.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Only the messages are kept, in logging order, so they compare with the AnalyticsCenter
     * formats.
     */
    private static List<String> analytics() {
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsCenter")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void screenAnalyticsReachTheLog() {
        activity.onAnalytics("open", "menu");
        activity.onAnalytics("game", "win", "level 2", 7L);
        assertTrue(analytics().containsAll(Arrays.asList("action=open, label=menu",
                "category=game, action=win, label=level 2, value=7")));
    }

    @Test
    public void shownAdReportsWithMinusOneAndEmptyMapsSendNothing() {
        // The one entry is the banner's show during setup: BannerAds.report sends Category Ads,
        // Action Show and the AdType as label, and the test expects it logged with value -1.
        assertEquals(Arrays.asList("category=Ads, action=Show, label=AdTypeBannerAds, value=-1"), analytics());
        // Null and empty maps add no log line.
        activity.onAdsAnalytics(null);
        activity.onAdsAnalytics(new HashMap<String, Object>());
        assertEquals(1, analytics().size());
    }

    @Test
    public void permissionsAnsweredThroughTheScreen() {
        List<Boolean> answers = new ArrayList<Boolean>();
        PermissionHelper helper = PermissionHelper.getInstance();
        helper.requestPermissions(activity, CAMERA, answers::add);
        // CAMERA is not yet granted, so the helper asks the system with its own request code.
        assertEquals(PermissionHelper.REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A result for other permissions does not match the pending array and is dropped
        // unanswered.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, new String[]{"android.permission.READ_CONTACTS"}, new int[]{GRANTED});
        assertTrue(answers.isEmpty());
        // A denial answers false but keeps the request pending, so a later return from settings
        // can still answer.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, CAMERA, new int[]{DENIED});
        assertEquals(Arrays.asList(false), answers);

        // The user grants it in settings and comes back.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // Only REQUEST_CODE triggers the recheck; after the true answer the request is no longer
        // pending, so a repeat return answers nothing.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(false), answers);
        activity.onActivityResult(PermissionHelper.REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(false, true), answers);
        activity.onActivityResult(PermissionHelper.REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(false, true), answers);

        // Already granted, so it is answered true at once without asking the system.
        helper.requestPermissions(activity, CAMERA, answers::add);
        assertEquals(Arrays.asList(false, true, true), answers);
        // A granted system result for the pending array answers true.
        helper.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, answers::add);
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, new String[]{"android.permission.RECORD_AUDIO"}, new int[]{GRANTED});
        assertEquals(Arrays.asList(false, true, true, true), answers);
    }

    /**
     * Records the request codes its permission results arrive with.
     */
    public static class AskingFragment extends Fragment {
        final List<Integer> codes = new ArrayList<Integer>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            codes.add(requestCode);
        }
    }

    @Test
    public void fragmentHearsItsPermissionAnswer() {
        AskingFragment fragment = new AskingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "asking").commitNow();
        fragment.requestPermissions(CAMERA, 7);
        // The activity-level code the system saw is passed back, not 7, and the test expects the
        // fragment to get 7, so results that are not the helper's must still reach the fragment.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, CAMERA, new int[]{GRANTED});
        assertEquals(Arrays.asList(7), fragment.codes);
    }
}
