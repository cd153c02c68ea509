package com.belrozo.videobox.mainboard;

import androidx.annotation.NonNull;

/**
 * Stand-in for the app core (the native engines' host), which can't be had here: it is only made
 * ready by the application, so that screens that check for it can run.
 */
public class Mainboard {

    @NonNull
    private static final Mainboard mainboard = new Mainboard();

    public boolean initialized;

    @NonNull
    public static Mainboard getMainboard() {
        return mainboard;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
