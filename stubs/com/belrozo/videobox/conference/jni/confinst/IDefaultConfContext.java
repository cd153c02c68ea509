package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

/**
 * Stand-in for the native engine's settings of the meeting: plain fields that the launcher and the
 * tests set.
 */
public class IDefaultConfContext {

    /** The type of the conference instance these settings belong to. */
    public int confinstType = 1;
    @Nullable
    public MeetingInfoProtos.MeetingInfoProto meetingItem = new MeetingInfoProtos.MeetingInfoProto();
    public boolean immerseModeOn;
    public boolean qandaOff;
    public boolean chatOff;
    /** The host's backgrounds are for an event, or for the account's branding. */
    public boolean promptOnZoomSummitPreview;
    public boolean promptBrandingPreview;
    @NonNull
    public CmmUserNameTag myNameTag = new CmmUserNameTag();
    public boolean driveModeEnabled;
    /** I started this meeting as its host. */
    public boolean originalHost;
    public boolean e2eEncMeeting;
    /** 1 ECB, 2 GCM, 0 none. */
    public int confEncryptionAlg = 2;
    @Nullable
    public String accountPrivacyURL;
    public boolean reportIssueEnabled;
    /** Joining users are put in the waiting room. */
    public boolean waitingRoomOnEntry;
    public boolean waitingRoomChatEnabled;
    /** The user a one-to-one call goes to. */
    @Nullable
    public String callPeerName;
    @Nullable
    public String callPeerAvatarPath;
    public boolean closedCaptionLegalNoticeAvailable;
    /** Attendees must verify their identity with this identity provider. */
    public boolean needIdpVerify;
    @Nullable
    public String idpName;
    /** I joined from a second device beside the one in the room's video. */
    public boolean companionMode;
    /** A test meeting, to try my audio and video. */
    public boolean deviceTestMode;
    /** Cloud recording started by itself, and may not be stopped by hand. */
    public boolean autoCMRForbidManualStop;
    public boolean audioWatermarkEnabled;
    public boolean govEnvironment;
    public boolean needPromptArchiveDisclaimer;
    public boolean customLiveStreamEnabled;
    public boolean interpretationEnabled;
    public boolean pollingEnabled;

    public boolean isAutoCMRForbidManualStop() {
        return autoCMRForbidManualStop;
    }

    public boolean isAudioWatermarkEnabled() {
        return audioWatermarkEnabled;
    }

    public boolean isGovEnvironment() {
        return govEnvironment;
    }

    public boolean needPromptArchiveDisclaimer() {
        return needPromptArchiveDisclaimer;
    }

    public boolean isCustomLiveStreamEnabled() {
        return customLiveStreamEnabled;
    }

    public boolean isInterpretationEnabled() {
        return interpretationEnabled;
    }

    public boolean isPollingEnabled() {
        return pollingEnabled;
    }

    public int getConfinstType() {
        return confinstType;
    }

    @Nullable
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        return meetingItem;
    }

    public boolean isImmerseModeOn() {
        return immerseModeOn;
    }

    public boolean isDriveModeEnabled() {
        return driveModeEnabled;
    }

    public boolean getOrginalHost() {
        return originalHost;
    }

    public boolean isE2EEncMeeting() {
        return e2eEncMeeting;
    }

    public int getConfEncryptionAlg() {
        return confEncryptionAlg;
    }

    @Nullable
    public String getAccountPrivacyURL() {
        return accountPrivacyURL;
    }

    public boolean isReportIssueEnabled() {
        return reportIssueEnabled;
    }

    public boolean supportPutUserinWaitingListUponEntryFeature() {
        return waitingRoomOnEntry;
    }

    public boolean isWaitingRoomChatEnabled() {
        return waitingRoomChatEnabled;
    }

    @Nullable
    public String getCallPeerName() {
        return callPeerName;
    }

    @Nullable
    public String getCallPeerAvatarPath() {
        return callPeerAvatarPath;
    }

    public boolean isClosedCaptionLegalNoticeAvailable() {
        return closedCaptionLegalNoticeAvailable;
    }

    public boolean needIdpVerify() {
        return needIdpVerify;
    }

    @Nullable
    public String getIdpName() {
        return idpName;
    }

    public boolean isCompanionMode() {
        return companionMode;
    }

    public boolean isDeviceTestMode() {
        return deviceTestMode;
    }

    public boolean isQANDAOFF() {
        return qandaOff;
    }

    public boolean isChatOff() {
        return chatOff;
    }

    public boolean isWebinar() {
        return meetingItem.isWebinar();
    }

    public boolean needPromptOnZoomSummitPreview() {
        return promptOnZoomSummitPreview;
    }

    public boolean needPromptBrandingPreview() {
        return promptBrandingPreview;
    }

    @NonNull
    public CmmUserNameTag getMyNameTag() {
        return myNameTag;
    }
}
