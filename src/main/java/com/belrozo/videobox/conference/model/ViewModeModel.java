package com.belrozo.videobox.conference.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;

/**
 * The meeting's view mode, speaker or gallery, as the scene in use shows it.
 */
public class ViewModeModel {

    @NonNull
    private final ZmSceneUIInfo sceneUIInfo;

    public ViewModeModel(@NonNull ZmSceneUIInfo sceneUIInfo) {
        this.sceneUIInfo = sceneUIInfo;
    }

    public boolean isGalleryView() {
        return sceneUIInfo.isGalleryScene();
    }

    /**
     * The video session serves the gallery scene, so the view can switch.
     */
    public boolean isSceneSwitchAvailable() {
        return CameraFacingUtils.isSceneSupported(1);
    }
}
