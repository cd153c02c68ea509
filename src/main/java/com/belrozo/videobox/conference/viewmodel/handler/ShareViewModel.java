package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.meeting.manager.ShareLayoutManager;
import com.belrozo.videobox.share.model.ShareContentViewType;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

/**
 * Handler model of my share: sharing my camera, pausing and resuming it, and laying the share out.
 */
public class ShareViewModel extends ConfBaseModel {

    public ShareViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * I share my camera.
     */
    public void shareCamera() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        if (myself != null) {
            ConfContextManager.getInstance().getShareSessionMgr().startShareCamera(myself.getNodeId());
            notifyMyShareChanged();
        }
    }

    /**
     * My shared camera shows its live image again.
     */
    public void resumeShareCamera() {
        VideoCapturer.getInstance().resumeCapture();
        notifyMyShareChanged();
    }

    /**
     * What my share shows: my camera's live image, its still picture, or no camera.
     */
    @NonNull
    public ShareContentViewType getShareContentViewType() {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        ShareSessionMgr shareSessionMgr = ConfContextManager.getInstance().getShareSessionMgr();
        if (myself == null || shareSessionMgr.getSharingUserId() != myself.getNodeId()
                || shareSessionMgr.shareType != ShareSessionMgr.SHARE_TYPE_CAMERA) {
            return ShareContentViewType.UnKnown;
        }
        return VideoCapturer.getInstance().pictureShown ? ShareContentViewType.CameraPic : ShareContentViewType.Camera;
    }

    /**
     * The main page shows the share while the share layout is on and someone shares, else its
     * own scene.
     */
    public void refreshShareLayout() {
        if (!(viewModel instanceof ZmConfMainViewModel)) {
            return;
        }
        ConfContextViewModel contextViewModel = (ConfContextViewModel) ((ZmConfMainViewModel) viewModel)
                .getModel(ConfContextViewModel.class.getName());
        if (contextViewModel == null) {
            return;
        }
        if (ShareLayoutManager.getInstance().isShareLayoutEnabled()
                && ConfContextManager.getInstance().getShareSessionMgr().getShareSourceCount() > 0) {
            contextViewModel.switchToShare();
        } else {
            contextViewModel.setGalleryViewMode(false);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyMyShareChanged() {
        ZmMutableLiveData liveData = getShareLiveData(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED);
        if (liveData != null) {
            liveData.setValue(getShareContentViewType());
        }
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ShareViewModel";
    }
}
