package us.zoom.androidlib.utils;

import android.content.Context;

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
}
