package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * The kind of device the app runs on.
 */
public class ZmDeviceUtils {

    /**
     * A tablet has a smallest screen width of 600dp or more.
     */
    public static boolean isTabletNew(@NonNull Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTabletOrTV(@NonNull Context context) {
        return isTabletNew(context) || (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTouchScreenSupported(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }
}
