package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the app core: the signed-in state, in plain fields that the launcher and the tests
 * set.
 */
public class PTApp {

    @NonNull
    private static PTApp instance = new PTApp();

    public boolean webSignedOn;
    /** Whether the user let the last crash dump be sent; null while not asked. */
    @Nullable
    public Boolean crashDumpSent;

    @NonNull
    public static PTApp getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new PTApp();
    }

    public boolean isWebSignedOn() {
        return webSignedOn;
    }

    public void uploadCrashDumpFile(boolean send, int type, String reason) {
        crashDumpSent = send;
    }
}
