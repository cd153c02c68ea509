package com.belrozo.videobox.confapp;

/**
 * Stand-in for the native engine's share session: who shares what, in plain fields that the
 * launcher and the tests set.
 */
public class ShareSessionMgr {

    public static final int SHARE_TYPE_CAMERA = 2;
    public static final int SHARE_TYPE_AUDIO = 4;

    /** The user whose share is on, 0 for none. */
    public long sharingUserId;
    public int shareType;
    public boolean shareRestricted;
    public boolean sideBySideMode;
    /** The shared screen takes half of the screen, beside the videos. */
    public boolean halfScreen;
    /** The conference instance the share is in: 1 the meeting, 4 the backstage. */
    public int confinstType = 1;
    /** The user who shares computer sound only, and whether I listen to it. */
    public long pureComputerAudioSharingUserId;
    public boolean viewingPureComputerAudio;
    /** 3 while I view a share. */
    public int visibleShareStatus;
    /** Someone controls the shared screen remotely; and whether it is me, on which render. */
    public boolean remoteControlActive;
    public boolean remoteControlling;
    public long remoteControlRender;
    /** Where I last put the remote control pointer. */
    public float remoteControlX;
    public float remoteControlY;

    public long getPureComputerAudioSharingUserID() {
        return pureComputerAudioSharingUserId;
    }

    public boolean isViewingPureComputerAudio() {
        return viewingPureComputerAudio;
    }

    public void startShareCamera(long userId) {
        sharingUserId = userId;
        shareType = SHARE_TYPE_CAMERA;
    }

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
