package com.belrozo.videobox.confapp;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native engine's video session: the video scenes it can show (1 gallery, 2 side
 * by side, 3 standby), in a plain field that the launcher and the tests set, and whether the
 * meeting's video is received and drawn or paused; the video effects' items it offers, and the renders
 * it draws into the UI's views; my own video is my user's videoOn.
 */
public class VideoSessionMgr {

    public final Set<Integer> supportedScenes = new HashSet<>();
    public boolean videoPaused = true;
    /** The items of each video effect; an effect that the device can't do has none. */
    public final List<String> virtualBackgrounds = new ArrayList<>();
    public final List<String> videoFilters = new ArrayList<>();
    public final List<String> studioEffects = new ArrayList<>();
    /** The renders made for the UI, by handle: the camera each previews, null while stopped. */
    public final Map<Long, String> previewCameras = new HashMap<>();
    /** The mirror effect mode each render draws with. */
    public final Map<Long, Integer> mirrorEffects = new HashMap<>();
    /** The rotation of my camera each render draws with. */
    public final Map<Long, Integer> renderRotations = new HashMap<>();
    /** Join without asking me to preview my video. */
    public boolean neverConfirmVideoPrivacy;
    /** The download status of each background the host chose for me: 1 downloading, 2 failed, 3 done. */
    public final List<Integer> hostSelectedVBDownloads = new ArrayList<>();
    /** My own background is held back while the host's downloads. */
    public boolean vbIntercepted;
    private long lastRender;
    public boolean inVideoFocusMode;
    /** The device's cameras by id, as Android numbers them: "0" the back one, "1" the front one. */
    public final List<String> cameraIds = new ArrayList<>(Arrays.asList("1", "0"));
    /** The camera my video comes from: "1" (the front one) by default. */
    public String cameraId = "1";
    /** The user whose camera I control from afar, 0 for none. */
    public long feccControlledUserId;
    /** My answers to requests to control my camera, by the requesting user. */
    public final Map<Long, Boolean> feccRequestAnswers = new HashMap<>();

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
        switchCamera(getNextCameraId());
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

    public long createRender(String type) {
        previewCameras.put(++lastRender, null);
        return lastRender;
    }

    public void startPreview(long render, String cameraId) {
        if (previewCameras.containsKey(render)) {
            previewCameras.put(render, cameraId);
        }
    }

    public void stopPreview(long render) {
        if (previewCameras.containsKey(render)) {
            previewCameras.put(render, null);
        }
    }

    public void destroyRender(long render) {
        previewCameras.remove(render);
        mirrorEffects.remove(render);
    }

    public void setMirrorEffect(long render, int mode) {
        if (previewCameras.containsKey(render)) {
            mirrorEffects.put(render, mode);
        }
    }

    public long getFeccControlledUserId() {
        return feccControlledUserId;
    }

    public void handleFeccUserRequest(long userId, boolean approved) {
        feccRequestAnswers.put(userId, approved);
    }

    public void switchCamera(String cameraId) {
        this.cameraId = cameraId;
    }

    public boolean neverConfirmVideoPrivacyWhenJoinMeeting() {
        return neverConfirmVideoPrivacy;
    }

    public void setNeverConfirmVideoPrivacyWhenJoinMeeting(boolean never) {
        neverConfirmVideoPrivacy = never;
    }

    public void rotateRender(long render, int degree) {
        if (previewCameras.containsKey(render)) {
            renderRotations.put(render, degree);
        }
    }

    public void interceptVB(boolean intercept) {
        vbIntercepted = intercept;
    }
}
