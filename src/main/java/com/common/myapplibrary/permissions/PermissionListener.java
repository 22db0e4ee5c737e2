/*
 * Receives the outcome of PermissionsUtil.requestPermission, with the array the caller passed.
 */
package com.common.myapplibrary.permissions;

/**
 * The answer to a permission request; both receive the permissions that were asked for.
 */
public interface PermissionListener {
    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
