package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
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

    @NonNull
    public ConfState getConfState() {
        return new ConfState();
    }
}
