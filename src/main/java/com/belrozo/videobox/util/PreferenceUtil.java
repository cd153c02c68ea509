/*
 * Wraps one app-wide preferences file that stays unset until initialize runs. Before that, reads
 * return the given default and saves are silently dropped, so any save made earlier is lost.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's stored preferences.
 */
public class PreferenceUtil {

    /**
     * Null until initialize is given a non-null context.
     */
    @Nullable
    private static SharedPreferences preferences;

    public static void initialize(@Nullable Context context) {
        if (context != null) {
            // The application context is used, so the stored preferences outlive any activity that
            // calls this; a later call replaces the instance.
            preferences = context.getApplicationContext().getSharedPreferences("videobox", Context.MODE_PRIVATE);
        }
    }

    public static boolean readBooleanValue(@NonNull String key, boolean defValue) {
        // A missing key and an uninitialized store both yield defValue.
        return preferences == null ? defValue : preferences.getBoolean(key, defValue);
    }

    public static void saveBooleanValue(@NonNull String key, boolean value) {
        // apply writes in the background and reports no failure to the caller.
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public static int readIntValue(@NonNull String key, int defValue) {
        return preferences == null ? defValue : preferences.getInt(key, defValue);
    }

    public static void saveIntValue(@NonNull String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static void saveStringValue(@NonNull String key, @Nullable String value) {
        if (preferences != null) {
            // A null value removes the key, so a later read falls back to its default.
            preferences.edit().putString(key, value).apply();
        }
    }
}
