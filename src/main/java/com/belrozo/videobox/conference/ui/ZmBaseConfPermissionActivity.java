package com.belrozo.videobox.conference.ui;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Base of the conference activities: asks the system for the permissions the meeting needs.
 */
public abstract class ZmBaseConfPermissionActivity extends ZMActivity {

    /**
     * Asks for the permission; the answer comes to onRequestPermissionsResult under the code.
     * The callers' request time is not needed by the system's request.
     */
    public void requestPermission(@NonNull String permission, int requestCode, long requestTime) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }
}
