package com.common.android.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;

/**
 * Asks for runtime permissions and tells the asker whether all were granted. BaseActivity hands
 * it every permission result and every activity result; it matches them to its pending request.
 */
public class PermissionHelper {
    /** Its own request code; a screen that sends the user to settings uses it too. */
    public static final int REQUEST_CODE = 0x5e7;
    private static PermissionHelper instance = null;

    private Activity activity;
    /**
     * Non-null while a request awaits its answer; a denial keeps it so settings can be rechecked.
     */
    private String[] pending;
    private PermissionListener listener;

    public interface PermissionListener {
        void onPermissionsResult(boolean allGranted);
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionListener listener) {
        this.activity = activity;
        this.pending = permissions;
        this.listener = listener;
        // Already granted answers at once, without asking the system.
        if (allGranted()) {
            finish(true);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // Results for other permissions, or with nothing pending, are ignored; the order must
        // match the request.
        if (pending == null || !Arrays.equals(pending, permissions)) {
            return;
        }
        boolean granted = true;
        // An empty grantResults counts as all granted.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finish(granted);
    }

    /** Rechecks the pending request, e.g. when the user comes back from settings. */
    public void checkPermissionsGranted(int requestCode) {
        // Other request codes are ignored, and nothing is said unless all are granted now.
        if (requestCode == REQUEST_CODE && pending != null && allGranted()) {
            finish(true);
        }
    }

    private boolean allGranted() {
        for (String permission : pending) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void finish(boolean granted) {
        if (granted) {
            // Cleared only once granted, so a later recheck stays silent.
            pending = null;
        }
        // Only the latest request's listener is told; an earlier one never hears back.
        listener.onPermissionsResult(granted);
    }
}
