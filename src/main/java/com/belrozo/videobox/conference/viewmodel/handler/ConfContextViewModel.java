package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.model.ViewModeModel;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

/**
 * Handler model of the meeting as the conference screen shows it: the scene of its main page, my
 * camera and what I may do in the meeting.
 */
public class ConfContextViewModel extends ConfBaseModel {

    /**
     * The scene the main page shows; the main page's own scene until one is chosen.
     */
    public static class SceneState {
        @Nullable
        private ZmSceneUIInfo currentSceneUIInfo;

        @NonNull
        public ZmSceneUIInfo getCurrentSceneUIInfo() {
            if (currentSceneUIInfo == null) {
                currentSceneUIInfo = ZmSceneUIInfo.getSceneUIInfo(1);
            }
            return currentSceneUIInfo;
        }
    }

    /**
     * What I may do in the meeting.
     */
    public static class MeetingInfo {
        /**
         * A webinar's attendee only watches.
         */
        public boolean isAttendee() {
            CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
            return myself != null && myself.isViewOnlyUser();
        }

        public boolean isScreenShareAllowed() {
            return !ConfContextManager.getInstance().getShareSessionMgr().isShareRestricted();
        }
    }

    @NonNull
    private final SceneState sceneState = new SceneState();
    @NonNull
    private final MeetingInfo meetingInfo = new MeetingInfo();

    public ConfContextViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @NonNull
    public SceneState getSceneState() {
        return sceneState;
    }

    @NonNull
    public MeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    @NonNull
    public ViewModeModel getViewModeModel() {
        return new ViewModeModel(sceneState.getCurrentSceneUIInfo());
    }

    /**
     * My camera, as the video session holds it.
     */
    @NonNull
    public VideoSessionMgr getCameraModel() {
        return ConfContextManager.getInstance().getVideoSessionMgr();
    }

    /**
     * The main page shows the scene, and its observers hear of it.
     */
    @SuppressWarnings("unchecked")
    public void setSceneUIInfo(@NonNull ZmSceneUIInfo sceneUIInfo) {
        sceneState.currentSceneUIInfo = sceneUIInfo;
        ZmMutableLiveData liveData = getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGED);
        if (liveData != null) {
            liveData.setValue(Boolean.TRUE);
        }
    }

    /**
     * Gallery, or back to the main page's scene.
     */
    public void setGalleryViewMode(boolean gallery) {
        setSceneUIInfo(ZmSceneUIInfo.getSceneUIInfo(gallery ? 2 : 1));
    }

    public void switchToGalleryView() {
        setGalleryViewMode(true);
    }

    /**
     * The main page shows the share.
     */
    public void switchToShare() {
        setSceneUIInfo(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(2, null)));
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ConfContextViewModel";
    }
}
