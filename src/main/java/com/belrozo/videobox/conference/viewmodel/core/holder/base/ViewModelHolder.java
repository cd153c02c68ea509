/*
 * Holds, for a view of type T, the thumbnail model found through the view's activity. It is set on
 * attach and dropped on detach, and each attach is logged under the tag given at construction.
 */
package com.belrozo.videobox.conference.viewmodel.core.holder.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ThumbnailViewModel;
import com.belrozo.videobox.util.ActivityUtil;

import us.zoom.androidlib.util.ZMLog;

/**
 * Joins a view to the thumbnail model of its conference screen while it is attached.
 */
public class ViewModelHolder<T extends View> {

    @NonNull
    private final String tag;
    @Nullable
    private ThumbnailViewModel viewModel;

    public ViewModelHolder(@NonNull String tag) {
        this.tag = tag;
    }

    public void attach(@NonNull T owner) {
        // Looks the model up by its class name for the activity hosting the owner, and casts what
        // the manager stored under that key; a later attach replaces the earlier model.
        viewModel = (ThumbnailViewModel) ViewModelManager.getInstance()
                .getViewModel(ActivityUtil.getActivity(owner), ThumbnailViewModel.class.getName());
        ZMLog.d(tag, "attach viewModel=" + viewModel);
    }

    public void detach() {
        viewModel = null;
    }

    /**
     * Null while the view is detached.
     */
    public ThumbnailViewModel getViewModel() {
        return viewModel;
    }
}
