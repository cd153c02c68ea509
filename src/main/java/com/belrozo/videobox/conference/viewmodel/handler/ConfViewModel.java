package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.info.WaitJoinInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.videomeetings.R;

/**
 * Handler model of the conference screen's state: its padding, its view mode and what the
 * wait-for-host panel shows.
 */
public class ConfViewModel extends ConfBaseModel {

    @Nullable
    private PaddingInfo paddingInfo;
    /** Null until the screen first sets it. */
    @Nullable
    private ZmConfViewMode confViewMode;

    public ConfViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Nullable
    public PaddingInfo getPaddingInfo() {
        return paddingInfo;
    }

    public void setPaddingInfo(@NonNull PaddingInfo paddingInfo) {
        this.paddingInfo = paddingInfo;
    }

    /**
     * The meeting itself shows unless I wait in the waiting room.
     */
    public boolean shouldShowConfView() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        return myself != null && !myself.inSilentMode;
    }

    /**
     * A new mode is posted to its observers, and the silent-mode scene starts or ends with it.
     */
    @SuppressWarnings("unchecked")
    public void setConfViewMode(@NonNull ZmConfViewMode viewMode) {
        if (viewMode == confViewMode) {
            return;
        }
        confViewMode = viewMode;
        ZmMutableLiveData modeData = getConfLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED);
        ZmMutableLiveData silentData = getConfLiveData(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED);
        if (modeData != null && silentData != null) {
            modeData.setValue(viewMode);
            silentData.setValue(viewMode == ZmConfViewMode.SILENT_VIEW);
        }
    }

    /**
     * The meeting's topic, number and start (or recurring) time, the waiting message, and the
     * scheduler's panel, shown while the user is not signed in and so may sign in as the host.
     */
    @NonNull
    public WaitJoinInfo getWaitJoinInfo() {
        WaitJoinInfo info = new WaitJoinInfo();
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext == null ? null : confContext.getMeetingItem();
        boolean webinar = false;
        if (meetingItem != null) {
            info.setTopic(meetingItem.getTopic());
            info.setMeetingId(formatMeetingNumber(meetingItem.getMeetingNumber()));
            info.setStartTime(meetingItem.getStartTime());
            info.setShowPanelDate(meetingItem.getStartTime() > 0);
            info.setShowPanelTime(meetingItem.isRecurring());
            webinar = meetingItem.isWebinar();
        }
        info.setWaitingMessageId(webinar ? R.string.zm_msg_waiting_webinar_start : R.string.zm_msg_waiting_host_start);
        info.setShowPanelForScheduler(!PTApp.getInstance().isWebSignedOn());
        return info;
    }

    /**
     * Groups the digits as 123 456 7890.
     */
    @NonNull
    private static String formatMeetingNumber(long meetingNumber) {
        String number = String.valueOf(meetingNumber);
        if (number.length() <= 6) {
            return number;
        }
        return number.substring(0, 3) + " " + number.substring(3, 6) + " " + number.substring(6);
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ConfViewModel";
    }
}
