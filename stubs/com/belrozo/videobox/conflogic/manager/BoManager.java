package com.belrozo.videobox.conflogic.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the native meeting engine's breakout rooms: plain fields that the launcher and the
 * tests set.
 */
public class BoManager {

    @NonNull
    private static BoManager instance = new BoManager();

    public boolean inBOMeeting;
    public boolean inBOController;
    public int boControlStatus;
    @Nullable
    public String myBOMeetingName;

    @NonNull
    public static BoManager getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new BoManager();
    }

    public boolean isInBOMeeting() {
        return inBOMeeting;
    }

    public boolean isInBOController() {
        return inBOController;
    }

    public int getBOControlStatus() {
        return boControlStatus;
    }

    @Nullable
    public String getMyBOMeetingName() {
        return myBOMeetingName;
    }
}
