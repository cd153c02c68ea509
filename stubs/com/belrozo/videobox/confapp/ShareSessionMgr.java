package com.belrozo.videobox.confapp;

/**
 * Stand-in for the native engine's share session: who shares what, in plain fields that the
 * launcher and the tests set.
 */
public class ShareSessionMgr {

    public static final int SHARE_TYPE_AUDIO = 4;

    /** The user whose share is on, 0 for none. */
    public long sharingUserId;
    public int shareType;
    public boolean shareRestricted;
    public boolean sideBySideMode;
    /** The shared screen takes half of the screen, beside the videos. */
    public boolean halfScreen;
    /** 3 while I view a share. */
    public int visibleShareStatus;
    public int confinstType = 1;
    /** Someone controls the shared screen remotely; and whether it is me, on which render. */
    public boolean remoteControlActive;
    public boolean remoteControlling;
    public long remoteControlRender;
    /** Where I last put the remote control pointer. */
    public float remoteControlX;
    public float remoteControlY;

    public long getSharingUserId() {
        return sharingUserId;
    }

    public int getShareSourceCount() {
        return sharingUserId != 0 ? 1 : 0;
    }

    public boolean isAudioShareActive() {
        return sharingUserId != 0 && shareType == SHARE_TYPE_AUDIO;
    }

    public boolean isShareRestricted() {
        return shareRestricted;
    }

    public boolean isSideBySideMode() {
        return sideBySideMode;
    }

    public boolean isHalfScreen() {
        return halfScreen;
    }

    public int getVisibleShareStatus() {
        return visibleShareStatus;
    }

    public int getConfinstType() {
        return confinstType;
    }

    public boolean isRemoteControlActive() {
        return remoteControlActive;
    }

    public boolean isRemoteControlling() {
        return remoteControlling;
    }

    public void startRemoteControl(long render) {
        remoteControlRender = render;
        remoteControlActive = true;
        remoteControlling = true;
    }

    public void remoteControlMoveTo(float x, float y) {
        remoteControlX = x;
        remoteControlY = y;
    }
}
