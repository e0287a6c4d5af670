/*
 * Runs a runtime permission request for an Activity, using the permission list and request code
 * from a PermissionCallback. requestPermissions asks only for the ones still denied, or reports
 * success at once when none are. The Activity's result handler must pass results to
 * requestPermissionsResult, which reports success or failure and returns whether the request code
 * matched.
 */
package com.example.ace.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

public class PermissionRequester {
    private Activity activity;
    private PermissionCallback callback;

    public PermissionRequester(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void requestPermissions() {
        // getDeniedPermissions returns null below API 23 or when everything is granted, and both
        // cases go straight to success.
        String[] deniedPermissions = PermissionUtils2.getDeniedPermissions(activity, callback.getPermissions());
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            PermissionUtils2.requestPermissions(activity, deniedPermissions, callback.getPermissionsRequestCode());
        } else {
            callback.requestPermissionsSuccess();
        }
    }

    public boolean requestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == callback.getPermissionsRequestCode()) {
            boolean obtainPermissionSuc = true;
            // A single denial means failure; an empty grantResults array leaves the flag true and
            // counts as success.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    obtainPermissionSuc = false;
                    break;
                }
            }
            // 权限被用户同意
            if (obtainPermissionSuc) {
                callback.requestPermissionsSuccess();
            } else {
                callback.requestPermissionsFail();
            }
            // true tells the caller this request code matched the callback's and the result has
            // been handled.
            return true;
        }
        return false;
    }
}
