package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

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

    /**
     * The screen shows the scene, and its observers hear of it.
     */
    @SuppressWarnings("unchecked")
    public void setSceneUIInfo(@NonNull ZmSceneUIInfo sceneUIInfo) {
        this.sceneUIInfo = sceneUIInfo;
        ZmMutableLiveData liveData = getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGED);
        if (liveData != null) {
            liveData.setValue(Boolean.TRUE);
        }
    }

    @NonNull
    @Override
    protected String getTag() {
        return "SceneModel";
    }
}
