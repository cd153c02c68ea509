package com.belrozo.videobox.confapp;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the native engine's video session: the video scenes it can show (1 gallery, 2 side
 * by side, 3 standby), in a plain field that the launcher and the tests set, and whether the
 * meeting's video is received and drawn or paused; my own video is my user's videoOn.
 */
public class VideoSessionMgr {

    public final Set<Integer> supportedScenes = new HashSet<>();
    public boolean videoPaused = true;

    public boolean isSceneSupported(int scene) {
        return supportedScenes.contains(scene);
    }

    public void pauseVideo() {
        videoPaused = true;
    }

    public void resumeVideo() {
        videoPaused = false;
    }

    public boolean isMyVideoStarted() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        return myself != null && myself.videoOn;
    }

    public void startMyVideo() {
        setMyVideo(true);
    }

    public void stopMyVideo() {
        setMyVideo(false);
    }

    private void setMyVideo(boolean on) {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        if (myself != null) {
            myself.videoOn = on;
        }
    }
}
