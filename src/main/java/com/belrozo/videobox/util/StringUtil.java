/*
 * Looks up app-level strings through the application instance.
 */
package com.belrozo.videobox.util;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.videomeetings.R;

/**
 * Strings of the app itself.
 */
public class StringUtil {

    @NonNull
    public static String getAppName() {
        // Needs no caller context, because the application resolves the resource.
        return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_app_name);
    }
}
