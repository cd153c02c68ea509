package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;

/**
 * Stand-in for the app core: the signed-in state, in plain fields that the launcher and the tests
 * set.
 */
public class PTApp {

    @NonNull
    private static PTApp instance = new PTApp();

    public boolean webSignedOn;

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
}
