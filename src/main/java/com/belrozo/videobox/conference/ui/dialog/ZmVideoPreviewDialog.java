/*
 * Shows the video preview dialog with the zm_video_preview layout. While its view exists, it
 * observes the VB_DOWNLOAD_STATUS_CHANGED UI command through its own ConfUICmdLiveDataMgr and
 * passes each Integer status to onVBDownloadStatusChanged. onResume starts the preview when the
 * preview view exists, its render info is 0 and the camera permission is granted.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfUICmdLiveDataMgr;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;

import us.zoom.androidlib.utils.ZmPermissionUtils;
import us.zoom.videomeetings.R;

/**
 * My video's preview before I join, on the conference screen. Once the camera is allowed, the
 * preview starts when the screen comes back from the permission question. While it is open, the
 * engine's new download status of the host's background shows.
 */
public class ZmVideoPreviewDialog extends VideoPreviewDialog {

    private static final String TAG = "ZmVideoPreviewDialog";

    /**
     * Holds the observer added in onCreateView, and onDestroyView clears it.
     */
    @NonNull
    private final ConfUICmdLiveDataMgr liveDataMgr = new ConfUICmdLiveDataMgr();

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, TAG, null)) {
            // showNow commits at once, so the dialog is in the fragment manager when show returns.
            new ZmVideoPreviewDialog().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HashMap<ZmConfUICmdType, Observer> observers = new HashMap<>();
        observers.put(ZmConfUICmdType.VB_DOWNLOAD_STATUS_CHANGED, (Observer<Integer>) this::onVBDownloadStatusChanged);
        // Registered before super.onCreateView inflates the layout, with the dialog as lifecycle
        // owner.
        liveDataMgr.observeConfUICmd(getActivity(), this, observers);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so no status update reaches a destroyed view.
        liveDataMgr.clear();
        super.onDestroyView();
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
        // init runs only while getRenderInfo returns 0, so a second prepareContent after init does
        // nothing.
        if (previewVideoView != null && previewVideoView.getRenderInfo() == 0) {
            previewVideoView.init(requireContext(), VideoRenderer.Type.Preview);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three conditions are checked on each resume. Coming back from the permission prompt
        // with the camera granted starts the preview, while a denied permission or a missing view
        // leaves it off.
        if (previewVideoView != null && previewVideoView.getRenderInfo() == 0
                && ZmPermissionUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
            startPreview();
        }
    }
}
