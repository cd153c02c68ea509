/*
 * A single shared instance stores each conference activity's view model under a key built from
 * that activity instance. getViewModel finds the activity's ZmBaseConfViewModel and, only when it
 * is a ZmConfMainViewModel, asks it for the handler model by class name.
 */
package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.mvvm.viewmodel.ZmBaseViewModel;
import us.zoom.androidlib.mvvm.viewmodel.ZmBaseViewModelMgr;

/**
 * Keeps the view model of each conference activity while it lives, and looks up its handler models
 * by class name.
 */
public class ViewModelManager extends ZmBaseViewModelMgr {

    @NonNull
    private static final ViewModelManager instance = new ViewModelManager();

    @NonNull
    public static ViewModelManager getInstance() {
        return instance;
    }

    @NonNull
    public static String keyOf(@NonNull FragmentActivity activity) {
        // The key is the class name, '@', and the hex identity hash, for example
        // "com.example.Act@1f2e3d". Each activity instance, not just each class, gets its own
        // entry.
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    @Nullable
    public ZmBaseConfViewModel getBaseViewModel(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        // Returns null when no view model is stored under the key, or when the stored one is not a
        // ZmBaseConfViewModel.
        ZmBaseViewModel viewModel = getViewModel(keyOf(activity));
        return viewModel instanceof ZmBaseConfViewModel ? (ZmBaseConfViewModel) viewModel : null;
    }

    @Nullable
    public Object getViewModel(@Nullable FragmentActivity activity, @NonNull String className) {
        ZmBaseConfViewModel viewModel = getBaseViewModel(activity);
        if (!(viewModel instanceof ZmConfMainViewModel)) {
            return null;
        }
        // getModel creates the handler model on its first lookup and returns the same instance
        // after that.
        return ((ZmConfMainViewModel) viewModel).getModel(className);
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ViewModelManager";
    }
}
