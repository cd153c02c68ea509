package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * Stand-in for the native engine's default conference instance, the meeting itself (type 1).
 */
public class IDefaultConfInst extends IConfInst {

    /** What the waiting room shows, null when the host set nothing. */
    @Nullable
    public ConfAppProtos.CmmWaitingRoomSplashData waitingRoomSplashData;
    @Nullable
    public int[] unreadChatMessageIndexes;
    /** The passcode and the name I last gave to join, and whether I cancelled instead. */
    @Nullable
    public String inputPassword;
    @Nullable
    public String inputScreenName;
    public boolean joinCancelled;
    /** I confirmed joining the meeting under this name. */
    public boolean joinConfirmed;

    @Nullable
    public CmmConfLTTMgr confLTTMgr = new CmmConfLTTMgr();

    public IDefaultConfInst() {
        super(1);
    }

    @Nullable
    public ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData() {
        return waitingRoomSplashData;
    }

    /**
     * Starts downloading the waiting room's video again: its status goes back to loading.
     */
    public void requestToDownloadWaitingRoomVideo() {
        if (waitingRoomSplashData != null) {
            waitingRoomSplashData.videoDownloadStatus = ConfAppProtos.CmmWaitingRoomSplashData.VIDEO_LOADING;
        }
    }

    @Nullable
    public int[] getUnreadChatMessageIndexes() {
        return unreadChatMessageIndexes;
    }

    @NonNull
    public VideoSessionMgr getVideoObj() {
        return ConfContextManager.getInstance().getVideoSessionMgr();
    }

    @Nullable
    public CmmConfLTTMgr getConfLTTMgr() {
        return confLTTMgr;
    }

    /**
     * I give the passcode and my name to join, or cancel: then the meeting is left.
     */
    public void onUserInputPassword(@Nullable String password, @Nullable String screenName, boolean cancel) {
        inputPassword = password;
        inputScreenName = screenName;
        joinCancelled = cancel;
        if (cancel) {
            getConfStatus().confStatus = IDefaultConfStatus.CONF_STATUS_LEFT;
        }
    }

    public void onUserConfirmToJoin(boolean confirm, @Nullable String screenName) {
        joinConfirmed = confirm;
        inputScreenName = screenName;
    }
}
