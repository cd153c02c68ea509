package com.belrozo.videobox.utils.meeting;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.bo.BOUtil;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.module.conf.CameraControlHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * What the conference screens show, derived from the meeting's state.
 */
public class ConfUiUtil {

    public static boolean isOffAir() {
        return ConfContextManager.getInstance().getConfStatus().isOffAir();
    }

    public static boolean isHostWillBeBack() {
        return ConfContextManager.getInstance().getConfStatus().isHostWillBeBack();
    }

    @Nullable
    public static String getMeetingTopic() {
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext == null ? null : confContext.getMeetingItem();
        return meetingItem == null ? null : meetingItem.getTopic();
    }

    @Nullable
    public static String getLiveStreamUrl() {
        return ConfContextManager.getInstance().getConfStatus().getLiveStreamUrl();
    }

    @Nullable
    public static String getLiveStreamInfo() {
        return ConfContextManager.getInstance().getConfStatus().getLiveStreamInfo();
    }

    public static boolean isCustomLiveStreamEnabled() {
        return ConfContextManager.getInstance().getConfContext().isCustomLiveStreamEnabled();
    }

    public static boolean isInPracticeMode() {
        return ConfContextManager.getInstance().getConfStatus().isPracticeSessionOn();
    }

    public static boolean isInBreakout() {
        return BOUtil.isInBOMeeting();
    }

    public static boolean isPollingEnabled() {
        return ConfContextManager.getInstance().getConfContext().isPollingEnabled();
    }

    public static boolean isInterpretationEnabled(int confInstType) {
        return ConfContextManager.getInstance().getConfInst(confInstType).getConfContext().isInterpretationEnabled();
    }

    public static boolean isInterpretationAvailable(@NonNull InterpretationMgr interpretationMgr) {
        return interpretationMgr.isInterpretationStarted();
    }

    /**
     * What is archived since the given archive time, empty when unknown.
     */
    @NonNull
    public static String getArchiveTipString(@NonNull Context context, @NonNull IDefaultConfStatus confStatus, long archiveTime) {
        return archiveTime == 0 ? "" : ZmStringUtils.safeString(confStatus.getArchivedItems());
    }

    /**
     * The reminder of this archive time was shown already.
     */
    public static boolean isArchiveReminderSuppressed(@NonNull IDefaultConfStatus confStatus, long archiveTime) {
        if (confStatus.archiveRemindedTime == archiveTime) {
            return true;
        }
        confStatus.archiveRemindedTime = archiveTime;
        return false;
    }

    /**
     * My role in the given conference instance, 0 when I am not in it.
     */
    public static int getRoleType(int confInstType) {
        CmmUser myself = ConfContextManager.getInstance().getConfInst(confInstType).getMyself();
        return myself == null ? 0 : myself.getRoleType();
    }

    public static boolean isHostRole() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        return myself != null && myself.isHostCoHost();
    }

    /**
     * The host waits in the waiting room too.
     */
    public static boolean isHostInWaitingRoom() {
        CmmUser host = ConfContextManager.getInstance().getUserList().getHostUser();
        return host != null && host.inSilentMode;
    }

    public static boolean isInBackstage() {
        return GRMgr.getInstance().isInGR();
    }

    public static boolean isSharingHalfScreen() {
        return ConfContextManager.getInstance().getShareSessionMgr().isHalfScreen();
    }

    public static boolean isArchivingTipSingle(@NonNull IDefaultConfStatus confStatus, long myUserId) {
        return confStatus.isArchivingTipSingle();
    }

    /**
     * A message sent to the given user is to me.
     */
    public static boolean isSelfChat(int confInstType, long receiverId) {
        CmmUser myself = ConfContextManager.getInstance().getConfInst(confInstType).getMyself();
        return myself != null && myself.getNodeId() == receiverId;
    }

    /**
     * My audio in the conference instance: 0 computer audio, 1 phone, 2 none (also when I am not in it).
     */
    public static int getMyAudioType(int confInstType) {
        CmmUser myself = ConfContextManager.getInstance().getConfInst(confInstType).getMyself();
        return myself == null ? 2 : (int) myself.getAudioStatusObj().getAudiotype();
    }

    public static boolean isVoipAudioConnected() {
        return getMyAudioType(1) == 0;
    }

    public static boolean isPhoneAudioConnected() {
        return getMyAudioType(1) == 1;
    }

    /**
     * A webinar shows my name tag before I join.
     */
    public static boolean isWebinarNameTagEnabled() {
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        return confContext != null && confContext.isWebinar();
    }

    /**
     * The app core is up, so the meeting's screens can show.
     */
    public static boolean isSupported() {
        return Mainboard.getMainboard().isInitialized();
    }

    public static boolean isConfUIVisible() {
        return ConfActivity2.isConfUIVisible();
    }

    /**
     * Builds the conference screen anew, unless it is closing.
     */
    public static void refreshActivity(@NonNull Activity activity) {
        if (!activity.isFinishing()) {
            activity.recreate();
        }
    }

    /**
     * Plays the meeting's audio on the speaker (0), the earpiece (1), a wired headset (2) or
     * Bluetooth (3).
     */
    public static void selectAudioSource(int audioSource, @NonNull Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(audioSource == 0);
        if (audioSource == 3) {
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
        } else if (am.isBluetoothScoOn()) {
            am.setBluetoothScoOn(false);
            am.stopBluetoothSco();
        }
    }

    /**
     * Turns the speaker on or off.
     */
    public static void toggleSpeaker(int confInstType, @NonNull Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(!am.isSpeakerphoneOn());
    }

    public static boolean needIdpVerify() {
        return ConfContextManager.getInstance().getConfContext().needIdpVerify();
    }

    @Nullable
    public static String getIdpName() {
        return ConfContextManager.getInstance().getConfContext().getIdpName();
    }

    /**
     * In picture-in-picture the screen shows the video alone.
     */
    public static boolean isPanelHiddenMode() {
        return CameraControlHelper.getInstance().isInPipMode();
    }

    /**
     * While I wait in the waiting room, the meeting's panels stay away.
     */
    public static boolean isPanelSuppressed() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        return myself != null && myself.inSilentMode;
    }

    public static boolean isInterpretationReady(int confInstType) {
        InterpretationMgr interpretationMgr = ConfContextManager.getInstance().getConfInst(confInstType).getInterpretationObj();
        return interpretationMgr != null && interpretationMgr.isInterpretationStarted();
    }

    public static boolean isInterpreter(@NonNull InterpretationMgr interpretationMgr) {
        return interpretationMgr.isInterpretationStarted() && interpretationMgr.isInterpreter();
    }

    public static boolean isLiveTranscriptionOn() {
        return ConfContextManager.getInstance().getConfStatus().isLiveTranscriptionOn();
    }

    /**
     * The backstage can watch the webinar once it is live.
     */
    public static boolean isLiveWebinarAvailable() {
        return GRMgr.getInstance().isInGR() && GRMgr.getInstance().isWebinarLive();
    }

    /**
     * The notice's short question, then its full text.
     */
    @NonNull
    public static int[] getLegalNoticeResIds() {
        return new int[]{R.string.zm_legal_notice_question_transcription_260953, R.string.zm_legal_notice_transcription_260953};
    }

    public static boolean isInCompanionMode() {
        return ConfContextManager.getInstance().getConfContext().isCompanionMode();
    }

    /**
     * The immersive scene's tips and bar show on a visible screen, not in picture-in-picture.
     */
    public static boolean canShowImmersive() {
        return isConfUIVisible() && !isPanelHiddenMode();
    }
}
