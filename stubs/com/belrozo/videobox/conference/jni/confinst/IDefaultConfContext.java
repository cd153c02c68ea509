package com.belrozo.videobox.conference.jni.confinst;

/**
 * Stand-in for the native engine's settings of the meeting: plain fields that the launcher and the
 * tests set.
 */
public class IDefaultConfContext {

    public boolean immerseModeOn;
    public boolean driveModeEnabled;

    public boolean isImmerseModeOn() {
        return immerseModeOn;
    }

    public boolean isDriveModeEnabled() {
        return driveModeEnabled;
    }
}
