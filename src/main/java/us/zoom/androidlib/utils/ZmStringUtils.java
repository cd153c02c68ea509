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

    /**
     * Cuts a string longer than maxLength to its first maxLength characters and "...".
     */
    @NonNull
    public static String ellipseString(@Nullable String s, int maxLength) {
        String text = safeString(s);
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "...";
    }

    @NonNull
    public static String safeString(@Nullable String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmptyOrSpace(@Nullable String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * True when both are null, or both hold the same text.
     */
    public static boolean isSameString(@Nullable String a, @Nullable String b) {
        return a == null ? b == null : a.equals(b);
    }
}
