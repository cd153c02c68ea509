/*
 * Tells whether the caller runs on the main looper's thread.
 */
package us.zoom.androidlib.utils;

import android.os.Looper;

public class ZmAppUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
