package com.belrozo.videobox.confapp.gr;

import androidx.annotation.NonNull;

/**
 * Stand-in for the native meeting engine's backstage (green room) of a webinar: plain fields that
 * the launcher and the tests set.
 */
public class GRMgr {

    @NonNull
    private static GRMgr instance = new GRMgr();

    public boolean grEnabled;
    public boolean inGR;
    /** The webinar is live for its attendees. */
    public boolean webinarLive;

    @NonNull
    public static GRMgr getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new GRMgr();
    }

    public boolean isGREnable() {
        return grEnabled;
    }

    public boolean isInGR() {
        return inGR;
    }

    public boolean isWebinarLive() {
        return webinarLive;
    }
}
