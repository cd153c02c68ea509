package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.AudioShareChecker;

/**
 * Handler model of the meeting's context on this screen: the scene it shows and the state of
 * sharing.
 */
public class ConfContextViewModel extends ConfBaseModel {

    public ConfContextViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @NonNull
    public SceneModel getSceneConfModel() {
        return (SceneModel) ((ZmConfMainViewModel) viewModel).getModel(SceneModel.class.getName());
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
     * The screen shows the given scene; the panels that follow the scene are told before and after.
     */
    @SuppressWarnings("unchecked")
    public void switchScene(@Nullable ZmSceneUIInfo sceneUIInfo) {
        getSceneConfModel().setSceneUIInfo(sceneUIInfo);
        viewModel.getMutableLiveDataProvider().getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGING).setValue(true);
        viewModel.getMutableLiveDataProvider().getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGED).setValue(true);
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
