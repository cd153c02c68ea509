/*
 * Base for models built with a ZmBaseViewModel, which the constructor does not keep; onCleared
 * only logs under the subclass tag.
 */
package us.zoom.androidlib.mvvm.viewmodel;

import androidx.annotation.NonNull;

import us.zoom.androidlib.util.ZMLog;

/**
 * A base model for {@link ZmBaseViewModel}
 */
public abstract class ZmBaseModel {

    public ZmBaseModel(@NonNull ZmBaseViewModel viewModel) {
    }

    public void onCleared() {
        ZMLog.d(getTag(), "onCleared");
    }

    @NonNull
    protected abstract String getTag();
}
