/*
 * Writes to Logcat at four levels, formatting the message with String.format only when arguments
 * are given.
 */
package us.zoom.androidlib.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logcat with String.format arguments.
 */
public class ZMLog {

    public static void d(@NonNull String tag, @Nullable String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(@NonNull String tag, @Nullable String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(@NonNull String tag, @Nullable String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(@NonNull String tag, @Nullable String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void e(@NonNull String tag, @Nullable Throwable t, @Nullable String msg, Object... args) {
        Log.e(tag, format(msg, args), t);
    }

    @NonNull
    private static String format(@Nullable String msg, Object... args) {
        // A null message is logged as an empty string.
        if (msg == null) {
            return "";
        }
        // Without arguments the message is logged as is, so d(tag, "50%") prints 50% instead of
        // failing on the percent sign, while d(tag, "%d users", 3) prints 3 users.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
