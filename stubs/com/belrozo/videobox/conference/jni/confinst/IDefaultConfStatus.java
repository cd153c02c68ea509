package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;

/**
 * Stand-in for the native engine's status of the meeting: plain fields that the launcher and the
 * tests set. The engine's status codes are the CONF_STATUS_ constants.
 */
public class IDefaultConfStatus {

    public static final int CONF_STATUS_PREPARING = 0;
    public static final int CONF_STATUS_CONNECTING = 1;
    public static final int CONF_STATUS_CALL_CONNECTING = 2;
    public static final int CONF_STATUS_CONNECTED = 3;
    public static final int CONF_STATUS_LEFT = 4;
    public static final int CONF_STATUS_WAITING_FOR_HOST = 8;

    public int confStatus = CONF_STATUS_PREPARING;
    public boolean offAir;
    public boolean hostWillBeBack;
    public boolean nonHostLocked;
    public boolean unencryptedData;
    public boolean inDebriefSession;
    public boolean viewOnlyMeeting;
    public boolean showRaiseHand = true;
    /** Whether I joined with my video after its preview; null while not answered. */
    @Nullable
    public Boolean joinedWithVideo;
    @Nullable
    public String liveStreamUrl;
    /** The archiving tip names a single archiving option. */
    public boolean archivingTipSingle;
    public boolean liveOn;
    public boolean liveConnecting;
    /** Where the meeting streams live, e.g. the platform's name. */
    @Nullable
    public String liveStreamInfo;
    public boolean ndiBroadcasting;
    /** A webinar's practice session, before it goes on air. */
    public boolean practiceSession;
    public boolean lobbyOn;
    public boolean bandwidthLimitEnabled;
    @NonNull
    public MyBandwidthLimitInfo myBandwidthLimitInfo = new MyBandwidthLimitInfo();
    public boolean showBandwidthLimitAgain = true;
    public boolean archiving;
    /** When archiving started (ms), 0 when unknown. */
    public long archiveTime;
    /** What is archived, e.g. "chat messages". */
    @Nullable
    public String archivedItems;
    /** The archive time of the last reminder shown. */
    public long archiveRemindedTime;
    public boolean liveTranscriptionOn;
    /** The reason of the last leave, as the engine was told. */
    @Nullable
    public String leaveReason;

    public int getConfStatus() {
        return confStatus;
    }

    public boolean isOffAir() {
        return offAir;
    }

    public boolean isHostWillBeBack() {
        return hostWillBeBack;
    }

    public boolean isNonHostLocked() {
        return nonHostLocked;
    }

    public boolean hasUnencryptedData() {
        return unencryptedData;
    }

    public boolean isInDebriefSession() {
        return inDebriefSession;
    }

    public boolean isViewOnlyMeeting() {
        return viewOnlyMeeting;
    }

    @Nullable
    public String getLiveStreamUrl() {
        return liveStreamUrl;
    }

    public boolean isLiveTranscriptionOn() {
        return liveTranscriptionOn;
    }

    public boolean isArchivingTipSingle() {
        return archivingTipSingle;
    }

    public boolean isLiveOn() {
        return liveOn;
    }

    public boolean isLiveConnecting() {
        return liveConnecting;
    }

    @Nullable
    public String getLiveStreamInfo() {
        return liveStreamInfo;
    }

    public boolean isNDIBroadcasting() {
        return ndiBroadcasting;
    }

    public boolean isPracticeSessionOn() {
        return practiceSession;
    }

    public boolean isLobbyOn() {
        return lobbyOn;
    }

    public boolean isBandwidthLimitEnabled() {
        return bandwidthLimitEnabled;
    }

    @NonNull
    public MyBandwidthLimitInfo getMyBandwidthLimitInfo() {
        return myBandwidthLimitInfo;
    }

    public boolean getShowBandwidthLimitAgain() {
        return showBandwidthLimitAgain;
    }

    public void setShowBandwidthLimitAgain(boolean showAgain) {
        showBandwidthLimitAgain = showAgain;
    }

    public boolean isArchiving() {
        return archiving;
    }

    public long getArchiveTime() {
        return archiveTime;
    }

    @Nullable
    public String getArchivedItems() {
        return archivedItems;
    }

    public void notifyConfLeaveReason(@Nullable String reason, boolean userInitiated) {
        leaveReason = reason;
    }

    public boolean isShowRaiseHand() {
        return showRaiseHand;
    }

    public void onUserConfirmVideoPrivacy(boolean withVideo) {
        joinedWithVideo = withVideo;
    }
}
