/*
 * Keeps a registry of view models keyed by string, changed only on the main thread. add and remove
 * first log the call, then report an off-main-thread call through ZmExceptionDumpUtils before
 * touching the map, and subclasses read entries through getViewModel.
 */
package us.zoom.androidlib.mvvm.viewmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public abstract class ZmBaseViewModelMgr {

    // should use this map to store the view model cache
    private HashMap<String, ZmBaseViewModel> mViewModels = new HashMap<String, ZmBaseViewModel>();

    @MainThread
    public void addViewModel(@NonNull String key, @NonNull ZmBaseViewModel viewModel) {
        ZMLog.d(getTag(), "addViewModel key=%s viewModel=%s", key, viewModel.getTag());
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("addViewModel");
        }
        // put replaces any view model already stored under the same key.
        mViewModels.put(key, viewModel);
    }

    @MainThread
    public void removeViewModel(@NonNull String key) {
        ZMLog.d(getTag(), "removeViewModel key=%s", key);
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("removeViewModel");
        }
        // Removing a key that is not present changes nothing.
        mViewModels.remove(key);
    }

    @Nullable
    protected ZmBaseViewModel getViewModel(@NonNull String key) {
        // Returns null when nothing is stored for the key; reads are not thread-checked and the
        // map is a plain HashMap.
        return mViewModels.get(key);
    }

    @NonNull
    protected abstract String getTag();

}
