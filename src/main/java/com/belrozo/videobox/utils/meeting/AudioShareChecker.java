package com.belrozo.videobox.utils.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.view.AvatarView;

/**
 * Checks on sharing in the meeting and in a webinar's backstage.
 */
public class AudioShareChecker {

    public static boolean isAudioShareActive() {
        return ConfContextManager.getInstance().getShareSessionMgr().isAudioShareActive();
    }

    /**
     * In the backstage, someone presents.
     */
    public static boolean isPresenting() {
        return GRMgr.getInstance().isInGR()
                && ConfContextManager.getInstance().getShareSessionMgr().getShareSourceCount() > 0;
    }

    public static boolean isInShareView() {
        return ConfContextManager.getInstance().getShareSessionMgr().getVisibleShareStatus() == 3;
    }

    /**
     * In the backstage, with nobody presenting, while the webinar is on air.
     */
    public static boolean isWatchingWebinar() {
        return GRMgr.getInstance().isInGR() && !isPresenting() && !ConfUiUtil.isOffAir();
    }

    /**
     * The user who shares in the given conference instance.
     */
    @Nullable
    public static CmmUser getPresenterUser(int confInstType) {
        ShareSessionMgr shareSessionMgr = ConfContextManager.getInstance().getShareSessionMgr();
        return ConfContextManager.getInstance().getConfInst(confInstType).getUserById(shareSessionMgr.getSharingUserId());
    }

    @NonNull
    public static AvatarView.AvatarOptions getAvatarData(@NonNull CmmUser user) {
        return new AvatarView.AvatarOptions().setPath(user.getAvatarPath());
    }
}
