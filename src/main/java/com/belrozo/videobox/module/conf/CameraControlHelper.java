package com.belrozo.videobox.module.conf;

import androidx.annotation.NonNull;

/**
 * The conference screen's camera and picture-in-picture state, as the activity reports it.
 */
public class CameraControlHelper {

    @NonNull
    private static final CameraControlHelper instance = new CameraControlHelper();

    private boolean inPipMode;

    @NonNull
    public static CameraControlHelper getInstance() {
        return instance;
    }

    public boolean isInPipMode() {
        return inPipMode;
    }

    public void setInPipMode(boolean inPipMode) {
        this.inPipMode = inPipMode;
    }
}
