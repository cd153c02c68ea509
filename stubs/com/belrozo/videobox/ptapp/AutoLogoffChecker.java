package com.belrozo.videobox.ptapp;

import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * Stand-in for the app core's idle auto-logoff timer of the signed-in session: it keeps the time
 * of the user's last activity on the screens, from which the app core counts the idle time.
 */
public class AutoLogoffChecker {

    @NonNull
    private static final AutoLogoffChecker instance = new AutoLogoffChecker();

    /** SystemClock.elapsedRealtime() of the last user activity; 0 before any. */
    public long lastUserActivityTime;

    @NonNull
    public static AutoLogoffChecker getInstance() {
        return instance;
    }

    public void onUserActivityOnUI() {
        lastUserActivityTime = SystemClock.elapsedRealtime();
    }
}
