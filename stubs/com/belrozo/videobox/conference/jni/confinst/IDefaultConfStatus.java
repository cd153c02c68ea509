package com.belrozo.videobox.conference.jni.confinst;

/**
 * Stand-in for the native engine's status of the meeting: plain fields that the launcher and the
 * tests set.
 */
public class IDefaultConfStatus {

    public boolean offAir;
    public boolean hostWillBeBack;

    public boolean isOffAir() {
        return offAir;
    }

    public boolean isHostWillBeBack() {
        return hostWillBeBack;
    }
}
