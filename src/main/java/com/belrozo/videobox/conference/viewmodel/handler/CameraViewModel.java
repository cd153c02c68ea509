package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * Handler model of my camera.
 */
public class CameraViewModel extends ConfBaseModel {

    public CameraViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * The device has another camera to switch to.
     */
    public boolean canSwitchCamera() {
        return ConfContextManager.getInstance().getVideoSessionMgr().getNumberOfCameras() > 1;
    }

    @NonNull
    @Override
    protected String getTag() {
        return "CameraViewModel";
    }
}
