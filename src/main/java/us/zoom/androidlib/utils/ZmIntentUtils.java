package us.zoom.androidlib.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * What the device lets the app do.
 */
public class ZmIntentUtils {

    /**
     * The system can capture the screen for sharing.
     */
    public static boolean isSupportShareScreen(@NonNull Context context) {
        return context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) != null;
    }
}
