package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.RecordStatusInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

/**
 * Handler model of the state shown over the meeting's share: others' audio and the recording.
 */
public class ShareStateViewModel extends ConfBaseModel {

    public ShareStateViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Hands the last audio connect status of another member to its observers again, as one that
     * was held back may show now.
     */
    @SuppressWarnings("unchecked")
    public void refreshState() {
        ZmMutableLiveData liveData = getConfLiveData(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS);
        if (liveData != null && liveData.getValue() != null) {
            liveData.setValue(liveData.getValue());
        }
    }

    @NonNull
    public RecordStatusInfo getRecordStatusInfo() {
        RecordMgr recordMgr = ConfContextManager.getInstance().getRecordMgr();
        return new RecordStatusInfo(recordMgr.isRecordingByMe(), recordMgr.isOthersRecording(),
                recordMgr.isCMRInConnecting(), recordMgr.isCMRPaused(), recordMgr.isHostOnlyCMREnabled());
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ShareStateViewModel";
    }
}
