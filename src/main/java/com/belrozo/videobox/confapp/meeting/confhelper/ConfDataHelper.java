package com.belrozo.videobox.confapp.meeting.confhelper;

import androidx.annotation.NonNull;

/**
 * State of the conference screens that outlives their re-creation: the waiting room video's
 * volume, mute and playback position.
 */
public class ConfDataHelper {

    @NonNull
    private static final ConfDataHelper instance = new ConfDataHelper();

    private boolean muted;
    private float currentVolume = 1.0f;
    private boolean playWhenReady = true;
    private int currentWindow;
    private long playbackPosition;
    /** The screen runs a test of the device's audio and video, not a meeting. */
    private boolean deviceTestMode;
    private boolean lobbyTipHasShown;

    @NonNull
    public static ConfDataHelper getInstance() {
        return instance;
    }

    public boolean isDeviceTestMode() {
        return deviceTestMode;
    }

    public boolean ismIsLobbyTipHasShown() {
        return lobbyTipHasShown;
    }

    public void setmIsLobbyTipHasShown(boolean shown) {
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
}
