package com.belrozo.videobox.meeting.helper;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The camera's facing and the video scenes it serves.
 */
public class CameraFacingUtils {

    public static boolean isSceneSupported(int scene) {
        return ConfContextManager.getInstance().getVideoSessionMgr().isSceneSupported(scene);
    }
}
