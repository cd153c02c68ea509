/*
 * Reads archiving and NDI state from the conference status when asked. Archiving goes out as an
 * info object on the conference live data for its observers, while the NDI state is only written
 * to the log.
 */
package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.info.ArchiveRefreshInfo;
import com.belrozo.videobox.conference.viewmodel.handler.info.ArchiveStatusInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;

/**
 * Handler model of the meeting's status indicators that are read on request: archiving and NDI.
 */
public class MeetingStatusViewModel extends ConfBaseModel {

    public MeetingStatusViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Reads the meeting's archiving and hands it to its observers.
     */
    @SuppressWarnings("unchecked")
    public void refreshArchive(@NonNull ArchiveRefreshInfo refreshInfo) {
        IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
        ZmMutableLiveData liveData = getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE);
        // Without that live data slot the update is dropped; the status has still been read.
        if (liveData != null) {
            // When the request does not ask for the archive time, 0 is sent in its place; the tip
            // flag passes straight through from the request.
            liveData.setValue(new ArchiveStatusInfo(confStatus.isArchiving(),
                    refreshInfo.isWithArchiveTime() ? confStatus.getArchiveTime() : 0, refreshInfo.isShowTip()));
        }
    }

    public void refreshNdiStatus() {
        // The broadcasting flag is logged at info level as true or false.
        ZMLog.i(getTag(), "refreshNdiStatus broadcasting=%b", ConfContextManager.getInstance().getConfStatus().isNDIBroadcasting());
    }

    @NonNull
    @Override
    protected String getTag() {
        return "MeetingStatusViewModel";
    }
}
