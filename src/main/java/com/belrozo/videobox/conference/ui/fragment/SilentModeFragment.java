/*
 * Base fragment that pauses or resumes its page whenever the conference silent-mode scene flag
 * changes. After the view is created it registers one Boolean observer with its own
 * ConfUICmdLiveDataMgr, tied to the view lifecycle owner, and it clears that manager when the view
 * is destroyed, so each new view registers again.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfUICmdLiveDataMgr;

import java.util.HashMap;

import us.zoom.androidlib.app.ZmMvvmViewPageFragment;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;

public abstract class SilentModeFragment extends ZmMvvmViewPageFragment {
    @NonNull
    protected ConfUICmdLiveDataMgr liveData = new ConfUICmdLiveDataMgr();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Clearing before the superclass tears down the view drops the observer of the old view
        // before a recreated view adds a new one.
        liveData.clear();
        super.onDestroyView();
    }

    /**
     * Subclasses that override this must call super, or the silent-mode observer is never
     * registered.
     */
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeSilentMode();
    }

    private void observeSilentMode() {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        observers.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean silent) {
                // A null value is handed to ZmExceptionDumpUtils and is never treated as false, so
                // neither pause nor resume runs.
                if (silent == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }
                // true means the silent scene is shown, so the page is paused; false resumes it.
                if (silent) {
                    onRealPause();
                } else {
                    onRealResume();
                }
            }
        });
        // Scoping to the view lifecycle owner rather than the fragment ties the observer to the
        // current view's lifetime.
        liveData.observeConfLiveData(SilentModeFragment.this.getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), observers);
    }
}
