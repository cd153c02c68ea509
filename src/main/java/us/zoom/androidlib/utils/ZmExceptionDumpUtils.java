package us.zoom.androidlib.utils;

import androidx.annotation.NonNull;

import us.zoom.androidlib.util.ZMLog;

/**
 * Reports a fault that the caller recovers from: the exception is logged with its stack trace
 * and the caller goes on.
 */
public class ZmExceptionDumpUtils {

    private static final String TAG = "ZmExceptionDumpUtils";

    public static void throwNullPointException(@NonNull String msg) {
        throwRuntimeException(new NullPointerException(msg));
    }

    public static void throwIllegalThreadStateException(@NonNull String msg) {
        throwRuntimeException(new IllegalThreadStateException(msg));
    }

    public static void throwRuntimeException(@NonNull RuntimeException e) {
        ZMLog.e(TAG, e, e.getMessage());
    }
}
