/*
 * Tells whether the app currently holds a given permission.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Whether the app holds a runtime permission.
 */
public class ZmPermissionUtils {

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        // Only an explicit grant counts; a denied or unknown permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
