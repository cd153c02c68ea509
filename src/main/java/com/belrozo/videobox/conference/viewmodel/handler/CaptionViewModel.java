package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/**
 * Handler model of the closed captions: the caption on screen now, kept so that it can be shown
 * again when the captions option or the scene changes.
 */
public class CaptionViewModel extends ConfBaseModel {

    @Nullable
    private String caption;

    public CaptionViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Nullable
    public String getCaption() {
        return caption;
    }

    public void setCaption(@Nullable String caption) {
        this.caption = caption;
    }

    @NonNull
    @Override
    protected String getTag() {
        return "CaptionViewModel";
    }
}
