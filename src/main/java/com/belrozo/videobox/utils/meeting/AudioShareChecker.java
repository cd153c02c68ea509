package com.belrozo.videobox.utils.meeting;

import android.os.Build;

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
     * I share.
     */
    public static boolean isSharing() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        return myself != null && ConfContextManager.getInstance().getShareSessionMgr().getSharingUserId() == myself.getNodeId();
    }

    /**
     * A share of the given type is on.
     */
    public static boolean isSharingEnabled(int shareType) {
        ShareSessionMgr shareSessionMgr = ConfContextManager.getInstance().getShareSessionMgr();
        return shareSessionMgr.getShareSourceCount() > 0 && shareSessionMgr.shareType == shareType;
    }

    /**
     * The device can capture the sound of other apps (Android 10 and newer).
     */
    public static boolean isAudioShareSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Someone else shares the computer's sound: I am not the one to be told.
     */
    public static boolean canShowAudioSharing() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        return myself == null || ConfContextManager.getInstance().getShareSessionMgr().getPureComputerAudioSharingUserID() != myself.getNodeId();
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
