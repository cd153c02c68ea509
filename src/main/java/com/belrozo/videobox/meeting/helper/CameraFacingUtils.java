package com.belrozo.videobox.meeting.helper;

import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The camera's facing and the video scenes it serves.
 */
public class CameraFacingUtils {

    public static boolean isSceneSupported(int scene) {
        return ConfContextManager.getInstance().getVideoSessionMgr().isSceneSupported(scene);
    }

    /**
     * Which way the camera in use faces, or with current false, the camera a switch goes to.
     */
    public static int getCameraFacing(boolean current) {
        VideoSessionMgr videoSessionMgr = ConfContextManager.getInstance().getVideoSessionMgr();
        return getFacing(current ? videoSessionMgr.getCameraId() : videoSessionMgr.getNextCameraId());
    }

    public static boolean isCameraFacingBack(@Nullable String cameraId) {
        return getFacing(cameraId) == ZMCameraCharacteristic.FACING_BACK;
    }

    /**
     * Android numbers the back camera "0" and the front one "1".
     */
    private static int getFacing(@Nullable String cameraId) {
        return "1".equals(cameraId) ? ZMCameraCharacteristic.FACING_FRONT : ZMCameraCharacteristic.FACING_BACK;
    }
}
