package com.belrozo.videobox.config;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * Features of the device the app runs on.
 */
public class AppConfig {

    /**
     * A foldable device: it has a hinge.
     */
    public static boolean isFoldableEnabled() {
        return VideoBoxApplication.getNonNullInstance().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    public static boolean isPipEnabled(@NonNull Activity activity) {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }
}
