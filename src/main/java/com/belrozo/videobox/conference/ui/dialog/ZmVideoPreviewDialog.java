package com.belrozo.videobox.conference.ui.dialog;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.androidlib.utils.ZmPermissionUtils;
import us.zoom.videomeetings.R;

/**
 * My video's preview before I join, on the conference screen. Once the camera is allowed, the
 * preview starts when the screen comes back from the permission question.
 */
public class ZmVideoPreviewDialog extends VideoPreviewDialog {

    private static final String TAG = "ZmVideoPreviewDialog";

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, TAG, null)) {
            new ZmVideoPreviewDialog().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.zm_video_preview;
    }

    /**
     * The preview gets its render once.
     */
    @Override
    protected void prepareContent() {
        if (previewVideoView != null && previewVideoView.getRenderInfo() == 0) {
            previewVideoView.init(requireContext(), VideoRenderer.Type.Preview);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (previewVideoView != null && previewVideoView.getRenderInfo() == 0
                && ZmPermissionUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
            startPreview();
        }
    }
}
