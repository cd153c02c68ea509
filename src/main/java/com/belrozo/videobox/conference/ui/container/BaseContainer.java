/*
 * Binds a piece of conference UI to one panel ViewGroup and handles its life cycle. attachTo
 * stores the panel and a weak reference to its activity, then registers a detach listener so
 * release runs when the panel leaves the window. release clears both live-data managers, drops the
 * activity and view references and resets initialized, so getActivity and getPaddingInfo return
 * null until attachTo succeeds again. The static addPanel and removePanel insert or take out a
 * panel, found by its view id, under a parent; the state and dynamic containers use them to swap
 * panels.
 */
package com.belrozo.videobox.conference.ui.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfUICmdLiveDataMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.PaddingLiveData;
import com.belrozo.videobox.util.ActivityUtil;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public abstract class BaseContainer {
    protected boolean initialized = false;
    protected @NonNull
    ConfUICmdLiveDataMgr stateLiveData = new ConfUICmdLiveDataMgr();
    protected @NonNull
    PaddingLiveData paddingLiveData = new PaddingLiveData();
    /**
     * Weak so a container that stays registered does not keep its activity alive; null before
     * attachTo and after release.
     */
    protected @Nullable
    WeakReference<ZMActivity> activityRef = null;
    protected @Nullable
    ViewGroup containerView;

    abstract protected @NonNull
    String getLogTag();

    public void release() {
        ZMLog.i(getLogTag(), "uninit");
        stateLiveData.clear();
        paddingLiveData.clear();
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        containerView = null;
        initialized = false;
    }

    public abstract void refresh();

    public @Nullable
    PaddingInfo getPaddingInfo() {
        // Goes through the weak reference, so this yields null before attachTo, after release, or
        // once the activity has been collected.
        @Nullable ZMActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        // The shared ConfViewModel is looked up per activity by class name; if it is absent, that
        // is reported and treated as having no padding.
        ConfViewModel confViewModel = (ConfViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfViewModel.class.getName());
        if (confViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("getPaddingInfo");
            return null;
        }
        return confViewModel.getPaddingInfo();
    }

    /**
     * //////////////////////////////////////////////////////////////////////
     * for static composition
     * //////////////////////////////////////////////////////////////////////
     */
    public static @Nullable
    ViewGroup addPanel(@NonNull Context context, @Nullable ViewGroup confPanel, @IdRes int containerId, @LayoutRes int layoutId) {
        if (confPanel == null) {
            ZmExceptionDumpUtils.throwNullPointException("addPanel");
            return null;
        }
        // An existing view with containerId is reused, so a second call for the same id inflates
        // nothing and returns the view found.
        ViewGroup container = confPanel.findViewById(containerId);
        if (container == null) {
            // Inflating with attachToRoot set to true returns the root, so on this path the result
            // is confPanel itself rather than the newly added panel.
            container = (ViewGroup) LayoutInflater.from(context).inflate(layoutId,
                    confPanel, true);
            ZMLog.d("ZmBaseContainer", "addPanel successfully container=" + container);
        }
        if (container == null) {
            ZmExceptionDumpUtils.throwNullPointException("container is null");
        }
        return container;
    }

    public static void removePanel(@Nullable ViewGroup confPanel, @IdRes int containerId) {
        if (confPanel == null) {
            ZmExceptionDumpUtils.throwNullPointException("removePanel");
            return;
        }
        View container = confPanel.findViewById(containerId);
        // The panel is removed whether or not it is attached to a window yet.
        if (container != null) {
            confPanel.removeView(container);
            ZMLog.d("ZmBaseContainer", "removePanel successfully container=" + container);
        }
    }

    /**
     * Binds this container to the given view; it is released when the view is detached.
     *
     * @param container
     */
    public void attachTo(@NonNull ViewGroup container) {
        containerView = container;
        // The activity comes from the view's context; without one, no listener is added and
        // initialized stays false, though containerView is already set.
        @Nullable ZMActivity activity = ActivityUtil.getActivity(container);
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException(getLogTag());
            return;
        }
        activityRef = new WeakReference<>(activity);
        // Tying release to detach means that taking an attached panel out of its window, for
        // example through removePanel, clears this container without a separate call.
        containerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                BaseContainer.this.release();
            }
        });
        this.initialized = true;
    }

    /**
     * The base version only logs the new padding and whether attachTo has completed.
     */
    public void onPaddingChanged(@NonNull PaddingInfo info) {
        ZMLog.i(getLogTag(), "onPaddingChanged isInit=%b paddingInfo=%s", initialized, info.toString());
    }

    protected @Nullable
    ZMActivity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }


}
