package com.example.ace.common.permission;

/** What a screen asks PermissionRequester for, and the answers it gets. */
public interface PermissionCallback {

    String[] getPermissions();

    int getPermissionsRequestCode();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
