/*
 * An abstract activity base that ties the banner-ad helper to the activity's lifecycle. It also
 * passes analytics and permission callbacks on to shared singletons. The activity registers with
 * AdsTools in onCreate and unregisters in onDestroy. Events from both listener interfaces go to
 * the AnalyticsCenter instance. Permission results and activity results go to the PermissionHelper
 * instance.
 */
package com.common.android.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.common.android.ads.listener.AdsAnalyticsListener;
import com.common.android.ads.tools.AdsTools;
import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.listener.AnalyticsListener;
import com.common.android.permission.PermissionHelper;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity implements AnalyticsListener,
        AdsAnalyticsListener {

    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration runs after super.onCreate and must be matched by the unregister call in
        // onDestroy.
        AdsTools.registerContextForBanner(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdsTools.unRegisterContextForBanner(this);
    }

    @Override
    public void onAnalytics(String action, String label) {
        AnalyticsCenter.getInstace().sendEvent(action, label);
    }


    @Override
    public void onAnalytics(String category, String action, String label, long value) {
        AnalyticsCenter.getInstace().sendEvent(category, action, label, value);
    }


    @Override
    public void onAdsAnalytics(HashMap<String, Object> map) {
        // A null or empty map sends nothing.
        if (map == null || map.isEmpty()) {
            return;
        }
        // The map must hold Category, Action and Label entries, because a missing key gives null
        // and calling toString on it throws NullPointerException.
        String category = map.get("Category").toString();
        String action = map.get("Action").toString();
        String label = map.get("Label").toString();
        // -1 fills the value slot because no numeric value is read from the map.
        AnalyticsCenter.getInstace().sendEvent(category,action,label,-1L);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "-----onRequestPermissionsResult-------");
        // The raw arrays are passed on, so PermissionHelper can pair each permission with its
        // grant result by index.
        PermissionHelper.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is passed on, and the result code and intent data are not used
        // here.
        PermissionHelper.getInstance().checkPermissionsGranted(requestCode);
    }
}
