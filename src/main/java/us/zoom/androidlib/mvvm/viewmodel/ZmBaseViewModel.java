/*
 * Base ViewModel that is also a LifecycleObserver; on clearing it runs the framework's onCleared
 * first, then logs under the tag each subclass supplies.
 */
package us.zoom.androidlib.mvvm.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import us.zoom.androidlib.util.ZMLog;

public abstract class ZmBaseViewModel extends ViewModel implements LifecycleObserver {

    @Override
    protected void onCleared() {
        super.onCleared();
        ZMLog.d(getTag(), "onCleared");
    }

    @NonNull
    protected abstract String getTag();

}
