package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import androidx.annotation.NonNull;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * My virtual backgrounds in the meeting: the host's choices to download, and holding my own back
 * meanwhile.
 */
public class ZmVirtualBackgroundMgr {

    @NonNull
    private static final ZmVirtualBackgroundMgr instance = new ZmVirtualBackgroundMgr();

    @NonNull
    public static ZmVirtualBackgroundMgr getInstance() {
        return instance;
    }

    @NonNull
    public VideoBackgroundImageMgr getVBImageMgr() {
        return new VideoBackgroundImageMgr(ConfContextManager.getInstance().getConfInst().getVideoObj().hostSelectedVBDownloads);
    }

    public void interceptVB(boolean intercept) {
        ConfContextManager.getInstance().getConfInst().getVideoObj().interceptVB(intercept);
    }
}
