package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.info.RefreshFeccUiInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * Handler model of the cameras, mine and the far-end ones I control.
 */
public class CameraViewModel extends ConfBaseModel {

    public CameraViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * The device has another camera to switch to.
     */
    public boolean canSwitchCamera() {
        return ConfContextManager.getInstance().getVideoSessionMgr().getNumberOfCameras() > 1;
    }

    /**
     * A far-end camera control command changed whose camera I control: the panel follows.
     */
    @SuppressWarnings("unchecked")
    public void onFeccCommand() {
        long userId = ConfContextManager.getInstance().getVideoSessionMgr().getFeccControlledUserId();
        viewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.REFRESH_FECC_UI)
                .setValue(new RefreshFeccUiInfo(userId != 0, userId));
    }

    public void onFeccRequestResult(boolean approved, long userId) {
        VideoSessionMgr videoSessionMgr = ConfContextManager.getInstance().getVideoSessionMgr();
        videoSessionMgr.handleFeccUserRequest(userId, approved);
    }

    @NonNull
    @Override
    protected String getTag() {
        return "CameraViewModel";
    }
}
