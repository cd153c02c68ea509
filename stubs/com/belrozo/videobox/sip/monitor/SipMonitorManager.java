package com.belrozo.videobox.sip.monitor;

import androidx.annotation.NonNull;

/**
 * Stand-in for the phone engine's call monitoring: whether I am listening in on a call.
 */
public class SipMonitorManager {

    @NonNull
    private static SipMonitorManager instance = new SipMonitorManager();

    public boolean inMonitor;

    @NonNull
    public static SipMonitorManager getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new SipMonitorManager();
    }

    public boolean isInMonitor() {
        return inMonitor;
    }
}
