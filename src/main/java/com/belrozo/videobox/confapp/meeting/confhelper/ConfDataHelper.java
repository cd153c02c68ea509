/*
 * A single process-wide instance keeps plain fields that the conference screens read and write
 * through getters and setters. The values survive a screen being recreated, but not the process.
 * Nothing here saves or resets them: defaults apply at process start, and callers must clear
 * values themselves. Only isDeviceTestMode reads live state, asking the conference context on each
 * call.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * State of the conference screens that outlives their re-creation: the waiting room video's
 * volume, mute and playback position, the IdP panel's mode and the wait for the first manual
 * caption, and whether my video was stopped when the screens went to the back.
 */
public class ConfDataHelper {

    @NonNull
    private static final ConfDataHelper instance = new ConfDataHelper();

    private boolean muted;
    /**
     * Starts at 1.0f until a screen stores another volume.
     */
    private float currentVolume = 1.0f;
    /**
     * True by default, so playback starts by itself unless a screen has stored false.
     */
    private boolean playWhenReady = true;
    /**
     * Together with playbackPosition, this records where the waiting room video was, so that a
     * recreated player can resume there.
     */
    private int currentWindow;
    private long playbackPosition;
    /**
     * Starts false and stays as the last setter call left it, so a screen coming back from the
     * background can read what happened when it left.
     */
    private boolean videoStoppedByMoveToBackground;
    /** 0 no IdP panel, 1 verify, 2 verified, 3 verifying failed. */
    private int idpVerifyPanelMode;
    /**
     * Holds whatever was last set until a caller clears it; nothing here clears it when a caption
     * arrives.
     */
    private boolean waitReceiveManuelCC;
    /**
     * Once set to true, it stays true for the process unless a caller clears it, so recreating a
     * screen does not show the lobby tip again.
     */
    private boolean lobbyTipHasShown;

    @NonNull
    public static ConfDataHelper getInstance() {
        return instance;
    }

    public boolean isLobbyTipHasShown() {
        return lobbyTipHasShown;
    }

    public void setLobbyTipHasShown(boolean shown) {
        lobbyTipHasShown = shown;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setIsMuted(boolean muted) {
        this.muted = muted;
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(float currentVolume) {
        this.currentVolume = currentVolume;
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    public void setIsPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public int getCurrentWindow() {
        return currentWindow;
    }

    public void setCurrentWindow(int currentWindow) {
        this.currentWindow = currentWindow;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public boolean isVideoStoppedByMoveToBackground() {
        return videoStoppedByMoveToBackground;
    }

    public void setVideoStoppedByMoveToBackground(boolean stopped) {
        this.videoStoppedByMoveToBackground = stopped;
    }

    public int getIdpVerifyPanelMode() {
        return idpVerifyPanelMode;
    }

    /**
     * Takes any int with no check; only 0 to 3 have a meaning.
     */
    public void setIdpVerifyPanelMode(int idpVerifyPanelMode) {
        this.idpVerifyPanelMode = idpVerifyPanelMode;
    }

    public boolean isWaitReceiveManuelCC() {
        return waitReceiveManuelCC;
    }

    public void setWaitReceiveManuelCC(boolean waitReceiveManuelCC) {
        this.waitReceiveManuelCC = waitReceiveManuelCC;
    }

    /**
     * Not stored here: each call asks the conference context, so the answer follows the meeting's
     * current state.
     */
    public boolean isDeviceTestMode() {
        return ConfContextManager.getInstance().getConfContext().isDeviceTestMode();
    }
}
