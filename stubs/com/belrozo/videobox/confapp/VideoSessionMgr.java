package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the native engine's video session: the video scenes it can show (1 gallery, 2 side
 * by side, 3 standby), in a plain field that the launcher and the tests set, and whether the
 * meeting's video is received and drawn or paused.
 */
public class VideoSessionMgr {

    public final Set<Integer> supportedScenes = new HashSet<>();
    public boolean videoPaused = true;
    public boolean inVideoFocusMode;
    /** The device's cameras by id, as Android numbers them: "0" the back one, "1" the front one. */
    public final List<String> cameraIds = new ArrayList<>(Arrays.asList("1", "0"));
    /** The camera in use. */
    public String cameraId = "1";

    public boolean isInVideoFocusMode() {
        return inVideoFocusMode;
    }

    public int getNumberOfCameras() {
        return cameraIds.size();
    }

    public String getCameraId() {
        return cameraId;
    }

    /** The camera after the one in use, in the order of the ids. */
    public String getNextCameraId() {
        return cameraIds.get((cameraIds.indexOf(cameraId) + 1) % cameraIds.size());
    }

    public void switchToNextCam() {
        cameraId = getNextCameraId();
    }

    public boolean isSceneSupported(int scene) {
        return supportedScenes.contains(scene);
    }

    public void pauseVideo() {
        videoPaused = true;
    }

    public void resumeVideo() {
        videoPaused = false;
    }
}
