package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.videomeetings.R;

/**
 * The main page of the conference screen's video. The meeting's video runs while the page is
 * really shown, and pauses while the meeting is in silent mode.
 */
public class ConfMainVideoFragment extends SilentModeFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_conf_main_video, container, false);
    }

    @Override
    protected void onRealResume() {
        ConfContextManager.getInstance().getVideoSessionMgr().resumeVideo();
    }

    @Override
    protected void onRealPause() {
        ConfContextManager.getInstance().getVideoSessionMgr().pauseVideo();
    }
}
