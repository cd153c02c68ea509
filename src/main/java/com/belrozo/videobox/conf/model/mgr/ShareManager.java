/*
 * Reads the meeting's share state from the conference context's share session manager on every
 * call. It packs the conference instance type and the sharing user into a new ShareStatusInfo.
 */
package com.belrozo.videobox.conf.model.mgr;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conf.model.context.ShareStatusInfo;

import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The meeting's sharing, as the conference screens read it.
 */
public class ShareManager {

    @NonNull
    private static final ShareManager instance = new ShareManager();

    @NonNull
    public static ShareManager getInstance() {
        return instance;
    }

    @NonNull
    public ShareSessionMgr getShareInfo() {
        return ConfContextManager.getInstance().getShareSessionMgr();
    }

    public int getConfInstType() {
        return getShareInfo().getConfinstType();
    }

    @NonNull
    public ShareStatusInfo getShareStatusInfo() {
        // A new object on each call, built from the values read at that moment.
        return new ShareStatusInfo(getConfInstType(), getShareInfo().getSharingUserId());
    }
}
