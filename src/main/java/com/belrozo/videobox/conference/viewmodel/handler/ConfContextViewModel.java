package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.model.ViewModeModel;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;

/**
 * Handler model of the meeting's context on this screen: the scene it shows, the state of
 * sharing, my camera and what I may do in the meeting.
 */
public class ConfContextViewModel extends ConfBaseModel {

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
    private final MeetingInfo meetingInfo = new MeetingInfo();

    public ConfContextViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @NonNull
    public SceneModel getSceneConfModel() {
        return (SceneModel) ((ZmConfMainViewModel) viewModel).getModel(SceneModel.class.getName());
    }

    @NonNull
    public MeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    @NonNull
    public ViewModeModel getViewModeModel() {
        return new ViewModeModel(getSceneConfModel().getSceneUIInfo());
    }

    /**
     * My camera, as the video session holds it.
     */
    @NonNull
    public VideoSessionMgr getCameraModel() {
        return ConfContextManager.getInstance().getVideoSessionMgr();
    }

    public void setSceneUIInfo(@NonNull ZmSceneUIInfo sceneUIInfo) {
        getSceneConfModel().setSceneUIInfo(sceneUIInfo);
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

    /**
     * The meeting's state as this screen shows it.
     */
    public static class ConfState {
        public boolean isViewingShare() {
            return AudioShareChecker.isInShareView();
        }

        @NonNull
        public RemoteControlState getRemoteControlState() {
            return new RemoteControlState();
        }
    }

    /**
     * Remote control of the shared screen: someone controls it, or I do.
     */
    public static class RemoteControlState {
        public boolean isActive() {
            return ConfContextManager.getInstance().getShareSessionMgr().isRemoteControlActive();
        }

        public boolean isControlling() {
            return ConfContextManager.getInstance().getShareSessionMgr().isRemoteControlling();
        }
    }

    /**
     * The screen shows the given scene, and the panels that fit themselves to the scene refresh.
     */
    @SuppressWarnings("unchecked")
    public void switchScene(@Nullable ZmSceneUIInfo sceneUIInfo) {
        getSceneConfModel().setSceneUIInfo(sceneUIInfo);
        viewModel.getMutableLiveDataProvider().getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGING).setValue(true);
    }

    /**
     * Leaves the immersive scene for the gallery, or else for the main page's own scene.
     */
    public void exitImmersiveScene(boolean toGallery) {
        if (getSceneConfModel().getSceneUIInfo().isImmerseScene()) {
            switchScene(toGallery ? ZmSceneUIInfo.getSceneUIInfo(2) : null);
        }
    }

    @NonNull
    public ConfState getConfState() {
        return new ConfState();
    }
}
