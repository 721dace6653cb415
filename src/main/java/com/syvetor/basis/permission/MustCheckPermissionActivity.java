/*
 * Base activity that hands every permission answer to PermissionHelper2 and leaves each outcome to
 * subclasses through abstract callbacks. There are two sets of callbacks, one for storage with
 * phone state and one for storage alone.
 */
package com.syvetor.basis.permission;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.PermissionHelper2;
import unnamed.PermissionRequest;

/**
 * A page that must hold the storage permissions (with or without phone state) before it goes on:
 * {@link PermissionHelper2#requestStorage} / {@link PermissionHelper2#requestStorageNotPhoneState} ask for them,
 * and the answers come back to the callbacks below.
 */
public abstract class MustCheckPermissionActivity extends AppCompatActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result reaches PermissionHelper2 after the framework's handling, including results
        // whose grantResults is empty because the request was cancelled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper2.onPermissionResult(this, requestCode, grantResults);
    }

    /** Storage (and phone state) granted. */
    public abstract void checkStorageNeedPermission();

    /**
     * Called before asking again, with the pending request for the subclass to act on.
     */
    public abstract void onStorageShowRationale(PermissionRequest request);

    /**
     * Denied this time; the permission can still be requested again.
     */
    public abstract void onStorageDenied();

    /**
     * Denied permanently; the system prompt will no longer appear.
     */
    public abstract void onStorageNeverAskAgain();

    /** Storage granted, phone state not asked. */
    public abstract void checkStorageNotPhoneStateNeedPermission();

    public abstract void onStorageNotPhoneStateShowRationale(PermissionRequest request);

    public abstract void onStorageNotPhoneStateDenied();

    public abstract void onStorageNotPhoneStateNeverAskAgain();
}
