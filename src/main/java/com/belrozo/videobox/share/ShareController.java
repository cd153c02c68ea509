/*
 * Answers, from one shared instance, whether sharing is restricted for this user.
 */
package com.belrozo.videobox.share;

import androidx.annotation.NonNull;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * What this user may do with sharing.
 */
public class ShareController {

    @NonNull
    private static final ShareController instance = new ShareController();

    @NonNull
    public static ShareController getInstance() {
        return instance;
    }

    public boolean isShareRestricted() {
        // The answer comes from the share session manager of the current conference context.
        return ConfContextManager.getInstance().getShareSessionMgr().isShareRestricted();
    }
}
