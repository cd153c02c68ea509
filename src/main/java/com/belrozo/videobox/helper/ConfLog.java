/*
 * Logs conference messages at info level under one tag, and reports whether the app's current
 * configuration is in night mode.
 */
package com.belrozo.videobox.helper;

import android.content.res.Configuration;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.androidlib.util.ZMLog;

/**
 * Logging and theme of the conference screens.
 */
public class ConfLog {

    private static final String TAG = "ConfLog";

    public static void log(String msg) {
        ZMLog.i(TAG, msg);
    }

    public static boolean isDarkTheme() {
        // Only the night bits are compared, so both UI_MODE_NIGHT_NO and an undefined night mode
        // give false.
        return (VideoBoxApplication.getNonNullInstance().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
