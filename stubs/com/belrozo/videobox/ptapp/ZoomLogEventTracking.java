package com.belrozo.videobox.ptapp;

import android.util.Log;

/**
 * Stand-in for the app core's usage tracking, which can't be had here: it writes each event to
 * the log.
 */
public class ZoomLogEventTracking {

    private static final String TAG = "ZoomLogEventTracking";

    public static void eventTrackOpenContent(boolean isGroup) {
        Log.i(TAG, "open content in a " + (isGroup ? "group" : "one-to-one chat"));
    }
}
