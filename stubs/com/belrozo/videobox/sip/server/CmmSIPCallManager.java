package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;

/**
 * Stand-in for the phone engine's call manager: whether a phone call is on, in plain fields that
 * the launcher and the tests set.
 */
public class CmmSIPCallManager {

    @NonNull
    private static CmmSIPCallManager instance = new CmmSIPCallManager();

    public boolean inCall;
    /** The call on is the meeting's own audio. */
    public boolean inMeetingCall;

    @NonNull
    public static CmmSIPCallManager getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new CmmSIPCallManager();
    }

    public boolean isInCall() {
        return inCall;
    }

    public boolean isInMeetingCall() {
        return inMeetingCall;
    }

    public void hangupAllCalls() {
        inCall = false;
        inMeetingCall = false;
    }
}
