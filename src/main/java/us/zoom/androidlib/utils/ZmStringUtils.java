package us.zoom.androidlib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * String helpers.
 */
public class ZmStringUtils {

    public static boolean isEmptyOrNull(@Nullable String s) {
        return s == null || s.length() == 0;
    }

    @NonNull
    public static String safeString(@Nullable String s) {
        return s == null ? "" : s;
    }
}
