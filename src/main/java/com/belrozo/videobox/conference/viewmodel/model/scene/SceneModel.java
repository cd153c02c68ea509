package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfBaseModel;

/**
 * Handler model of the video scenes: the scene the screen shows now.
 */
public class SceneModel extends ConfBaseModel {

    /** The scene switched to, null while the main page's own scene shows. */
    @Nullable
    private ZmSceneUIInfo sceneUIInfo;

    public SceneModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @NonNull
    public ZmSceneUIInfo getSceneUIInfo() {
        return sceneUIInfo != null ? sceneUIInfo : ZmSceneUIInfo.getSceneUIInfo(1);
    }

    @NonNull
    @Override
    protected String getTag() {
        return "SceneModel";
    }
}
