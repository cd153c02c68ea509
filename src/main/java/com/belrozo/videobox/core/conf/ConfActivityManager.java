package com.belrozo.videobox.core.conf;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * My video while the meeting's screens are in the back: it stops there and starts again when they
 * come back, if it was on.
 */
public class ConfActivityManager {

    @NonNull
    private static final ConfActivityManager instance = new ConfActivityManager();

    @NonNull
    public static ConfActivityManager getInstance() {
        return instance;
    }

    /**
     * Whether my video was on and is now stopped.
     */
    public boolean stopVideoOnBackground() {
        VideoSessionMgr videoMgr = ConfContextManager.getInstance().getVideoSessionMgr();
        if (!videoMgr.isMyVideoStarted()) {
            return false;
        }
        videoMgr.stopMyVideo();
        return true;
    }

    public void resumeVideoOnFront(@NonNull Activity activity) {
        ConfDataHelper dataHelper = ConfDataHelper.getInstance();
        if (dataHelper.isVideoStoppedByMoveToBackground()) {
            dataHelper.setVideoStoppedByMoveToBackground(false);
            ConfContextManager.getInstance().getVideoSessionMgr().startMyVideo();
        }
    }
}
