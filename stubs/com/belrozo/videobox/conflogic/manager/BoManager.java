package com.belrozo.videobox.conflogic.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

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
    /** I am moving between the main session and a room. */
    public boolean boSwitching;
    /** The titles of the meeting's breakout rooms. */
    @NonNull
    public final List<String> boRoomTitles = new ArrayList<>();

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

    /**
     * I go into the room with the title.
     */
    public void joinBO(@NonNull String title) {
        inBOMeeting = true;
        myBOMeetingName = title;
    }

    /**
     * My room gets the new title.
     */
    public void updateMyBOTitle(@NonNull String title) {
        int index = boRoomTitles.indexOf(myBOMeetingName);
        if (index >= 0) {
            boRoomTitles.set(index, title);
        }
        myBOMeetingName = title;
    }

    /**
     * The breakout rooms end: everyone is back in the main meeting.
     */
    public void endAllBO() {
        inBOMeeting = false;
        myBOMeetingName = null;
        boRoomTitles.clear();
    }

    public boolean isBOSwitching() {
        return boSwitching;
    }
}
