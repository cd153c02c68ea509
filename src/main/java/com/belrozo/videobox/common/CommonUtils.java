package com.belrozo.videobox.common;

import android.app.ActivityManager;
import android.content.Context;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * What the device can do.
 */
public class CommonUtils {

    /**
     * A device with memory to spare draws the immersive scene smoothly.
     */
    public static boolean isPowerfulDevice() {
        ActivityManager am = (ActivityManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && !am.isLowRamDevice();
    }
}
