/*
 * Passes each message with the caller's tag on to ZMLog at info level, so the annotation code logs
 * through one method.
 */
package com.belrozo.annotate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.util.ZMLog;

/**
 * Logging of the annotation module.
 */
public class AnnoUtil {

    public static void log(@NonNull String tag, @Nullable String msg) {
        ZMLog.i(tag, msg);
    }
}
