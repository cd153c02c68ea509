package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;

/**
 * Handler model of the meeting's context on this screen: the scene it shows.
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
}
