package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;

/**
 * Stand-in for the phone engine's server link: whether the last call is marked ended.
 */
public class SipServerManager {

    @NonNull
    private static SipServerManager instance = new SipServerManager();

    public boolean callEnded = true;

    @NonNull
    public static SipServerManager getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new SipServerManager();
    }

    public void setCallEnded(boolean callEnded) {
        this.callEnded = callEnded;
    }
}
