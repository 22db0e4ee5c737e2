/*
 * Drives a runtime permission request through a headless Fragment. requestPermission returns at
 * once when everything is granted, and otherwise may show a tip dialog first. ask then adds a
 * RequestFragment, which calls requestPermissions in onStart, reports to the listener in
 * onRequestPermissionsResult and removes itself.
 */
package com.common.myapplibrary.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permissions. When everything asked for is already granted the listener hears so at
 * once; otherwise the user first reads what the permissions are for (when a tip is given), then
 * the system asks, and the listener gets the outcome.
 */
public class PermissionsUtil {
    private static final String TAG = "PermissionsUtil";

    public static boolean hasPermission(Activity activity, String... permissions) {
        // Stops at the first permission not granted; an empty list counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, PermissionListener listener, String... permissions) {
        requestPermission(activity, listener, permissions, null);
    }

    /** As requestPermission, telling the user first what the permissions are used for. */
    public static void requestPermission(Activity activity, PermissionListener listener, String[] permissions, String tip) {
        if (hasPermission(activity, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        if (tip == null) {
            ask(activity, listener, permissions);
            return;
        }
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick a button;
        // the negative one reports denial without asking the system.
        new AlertDialog.Builder(activity)
                .setMessage(tip)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> ask(activity, listener, permissions))
                .setNegativeButton("取消", (dialog, which) -> listener.permissionDenied(permissions))
                .show();
    }

    private static void ask(Activity activity, PermissionListener listener, String[] permissions) {
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = permissions;
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss lets the fragment be added even after the activity saved its
        // state, instead of throwing.
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Asks the system once it is attached and hands the answer on; then removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e;
        PermissionListener listener;
        String[] permissions;
        /**
         * Set on the first request, so a later onStart, such as after the system dialog closes,
         * does not ask again.
         */
        private boolean asked;

        @Override
        public void onStart() {
            super.onStart();
            // The listener is not saved with the fragment, so after recreation it is null and
            // nothing is asked.
            if (!asked && listener != null) {
                asked = true;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            // Granted only if the system returned results and every one is granted; an empty
            // array, as after an interrupted request, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionListener callback = listener;
            // Cleared first, so the answer is delivered at most once.
            listener = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            } else if (granted) {
                // The listener receives the permissions originally asked for, not the requested
                // array the system passes back.
                callback.permissionGranted(permissions);
            } else {
                callback.permissionDenied(permissions);
            }
        }
    }
}
