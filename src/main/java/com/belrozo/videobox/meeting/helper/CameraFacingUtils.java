package com.belrozo.videobox.meeting.helper;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conf.model.ImmersiveManager;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.belrozo.mdm.MdmPolicyHelper;

import us.zoom.androidlib.util.ZMLog;

/**
 * The camera's facing and the video scenes it serves.
 */
public class CameraFacingUtils {

    private static final String TAG = "CameraFacingUtils";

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

    /**
     * The first camera facing me (front) or away from me; null when the device has none.
     */
    @Nullable
    public static String getCameraId(boolean front) {
        CameraManager manager = (CameraManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.CAMERA_SERVICE);
        int facing = front ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            ZMLog.e(TAG, e, "getCameraId");
        }
        return null;
    }

    /**
     * The camera a preview of me starts on: the front one.
     */
    @Nullable
    public static String getPreferredCameraId() {
        return getCameraId(true);
    }

    /**
     * The render draws my video mirrored when my settings say so: mode 0 mirrors, 3 does not.
     */
    public static void applyVideoSettings(long renderInfo) {
        ConfContextManager.getInstance().getVideoSessionMgr()
                .setMirrorEffect(renderInfo, MdmPolicyHelper.isMirrorMyVideoEnabled() ? 0 : 3);
    }

    /**
     * The immersive scene cuts me out of the front camera's picture: while the host has it on, my
     * video comes from the front camera.
     */
    public static void updateCameraFacing() {
        if (ImmersiveManager.getInstance().isImmersiveAvailable()) {
            ConfContextManager.getInstance().getVideoSessionMgr().switchCamera(getCameraId(true));
        }
    }
}
