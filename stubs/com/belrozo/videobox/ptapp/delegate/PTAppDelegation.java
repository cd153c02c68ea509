package com.belrozo.videobox.ptapp.delegate;

import androidx.annotation.NonNull;

/**
 * Stand-in for the app core's presenting to a room system: its state is plain fields that the
 * launcher and the tests set.
 */
public class PTAppDelegation {

    /**
     * Presenting this device's screen to a room system.
     */
    public static class PresentToRoomState {
        public boolean open;
        public boolean sharing;

        public boolean isOpen() {
            return open;
        }
    }

    @NonNull
    private static PTAppDelegation instance = new PTAppDelegation();

    @NonNull
    public PresentToRoomState presentToRoomState = new PresentToRoomState();
    /** A phone call of the app is going on, and how often the user went back to it. */
    public boolean activePhoneCall;
    public int backToPhoneCalls;

    @NonNull
    public static PTAppDelegation getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new PTAppDelegation();
    }

    @NonNull
    public PresentToRoomState getPresentToRoomState() {
        return presentToRoomState;
    }

    public boolean hasActivePhoneCall() {
        return activePhoneCall;
    }

    public void backToPhoneCall() {
        backToPhoneCalls++;
    }

    public void stopPresentToRoom(boolean leaveMeeting) {
        presentToRoomState.open = false;
        presentToRoomState.sharing = false;
    }
}
