/*
 * Keeps at most one conference-state panel inside a ConstraintLayout. showConfViewState first
 * releases and removes the panels of every other known state layout, then adds the panel for the
 * requested layout. It creates and attaches that layout's BaseContainer subclass the first time,
 * reuses it on later calls, and refreshes it either way. The static stateViewIds table pairs each
 * layout with the view id its panel is found by. stateViews holds the live container for each
 * layout, and dispatchPaddingInfo forwards padding changes to those containers.
 */
package com.belrozo.videobox.conference.ui.container;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.ui.state.CallingStateContainer;
import com.belrozo.videobox.conference.ui.state.ConnectingStateContainer;
import com.belrozo.videobox.conference.ui.state.PreparingStateContainer;
import com.belrozo.videobox.conference.ui.state.PresentRoomStateContainer;
import com.belrozo.videobox.conference.ui.state.SilentStateContainer;
import com.belrozo.videobox.conference.ui.state.WaitJoinStateContainer;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

/**
 * //////////////////////////////////////////////////////////////////////
 * this container is used for the views of the different meeting states;
 * only the view of the current state is kept, the views of the other states are
 * removed with removePanel and the current one is added with addPanel
 * //////////////////////////////////////////////////////////////////////
 */
public class ConfStateContainer {

    /**
     * Maps each state layout to the id of the panel it inflates into. Only these six layouts are
     * handled.
     */
    private static final SparseIntArray stateViewIds;

    static {
        // Keys are layout resources and values are the view ids by which their panels are found,
        // added and removed.
        stateViewIds = new SparseIntArray();
        stateViewIds.put(R.layout.zm_conf_state_waiting_host_join, R.id.confStateWaitJoin);
        stateViewIds.put(R.layout.zm_conf_state_call_connecting, R.id.confStateCallConnecting);
        stateViewIds.put(R.layout.zm_conf_state_silent_panel, R.id.confStateSilent);
        stateViewIds.put(R.layout.zm_conf_state_preparing_panel, R.id.confStatePreparePanel);
        stateViewIds.put(R.layout.zm_conf_state_present_room, R.id.confStatePresentRoom);
        stateViewIds.put(R.layout.zm_conf_state_connecting, R.id.confStateConnecting);
    }

    /**
     * Since every key except the requested layout is removed on each showConfViewState call, at
     * most one entry remains after that call returns.
     */
    private final SparseArray<BaseContainer> stateViews = new SparseArray<>();


    public void dispatchPaddingInfo(@NonNull PaddingInfo info) {
        // The size is read once, so adding or removing entries during an onPaddingChanged callback
        // would shift the indices of this loop.
        int size = stateViews.size();
        for (int i = 0; i < size; i++) {
            int key = stateViews.keyAt(i);
            @Nullable BaseContainer value = stateViews.get(key);
            if (value != null) {
                value.onPaddingChanged(info);
            }
        }
    }

    public void showConfViewState(@NonNull ZMActivity activity, @NonNull ConstraintLayout container, @LayoutRes int stateLayout) {
        //移除其他状态的view
        int size = stateViewIds.size();
        // Walks the six known layouts rather than stateViews, so a panel that is in the layout but
        // has no stored container is still removed.
        for (int i = 0; i < size; i++) {
            int layoutId = stateViewIds.keyAt(i);
            if (layoutId != stateLayout) {
                BaseContainer baseContainer = this.stateViews.get(layoutId);
                if (baseContainer != null) {
                    // Released before removal so its live data is cleared even when the panel is
                    // not attached; if it is attached, removal also fires the detach listener from
                    // attachTo, which calls release a second time.
                    baseContainer.release();
                }
                BaseContainer.removePanel(container, stateViewIds.get(layoutId));
                this.stateViews.remove(layoutId);
            }
        }
        ZMLog.d("ZmConfStateContainer", "showConfViewState stateLayout=%d", stateLayout);

        // -1 means no state: every state panel was removed above and nothing is added.
        if (stateLayout == -1) {
            return;
        }
        //view解析构建
        BaseContainer.addPanel(activity, container, stateViewIds.get(stateLayout), stateLayout);
        // The removal loop never touches the entry for stateLayout, so a container from an earlier
        // call for this same layout is found here and reused.
        @Nullable BaseContainer oldContainer = stateViews.get(stateLayout);
        // Looked up by id instead of using addPanel's result, because after inflating, addPanel
        // returns the parent itself.
        ViewGroup stateView = container.findViewById(stateViewIds.get(stateLayout));
        if (stateView == null) {
            ZmExceptionDumpUtils.throwNullPointException("stateView");
            return;
        }
        if (stateLayout == R.layout.zm_conf_state_preparing_panel) {
            ZMLog.d("ZmConfStateContainer", "showConfViewState add the panel of zm_conf_state_preparing_panel");
            PreparingStateContainer preparingStateContainer;
            // Every branch follows this pattern: create, store and attach only on the first call,
            // otherwise cast the stored container, which holds because this key is only ever
            // stored with this type. refresh runs on both paths so that a reused container
            // updates.
            if (oldContainer == null) {
                preparingStateContainer = new PreparingStateContainer();
                stateViews.put(stateLayout, preparingStateContainer);
                preparingStateContainer.attachTo(stateView);
            } else {
                preparingStateContainer = (PreparingStateContainer) oldContainer;
            }
            preparingStateContainer.refresh();
        } else if (stateLayout == R.layout.zm_conf_state_connecting) {
            ConnectingStateContainer connectingStateContainer;
            if (oldContainer == null) {
                connectingStateContainer = new ConnectingStateContainer();
                stateViews.put(stateLayout, connectingStateContainer);
                connectingStateContainer.attachTo(stateView);
            } else {
                connectingStateContainer = (ConnectingStateContainer) oldContainer;
            }
            connectingStateContainer.refresh();
        } else if (stateLayout == R.layout.zm_conf_state_waiting_host_join) {
            ZMLog.d("ZmConfStateContainer", "showConfViewState add the panel of zm_conf_state_waiting_host_join");
            WaitJoinStateContainer waitJoinStateContainer;
            if (oldContainer == null) {
                waitJoinStateContainer = new WaitJoinStateContainer();
                stateViews.put(stateLayout, waitJoinStateContainer);
                waitJoinStateContainer.attachTo(stateView);
            } else {
                waitJoinStateContainer = (WaitJoinStateContainer) oldContainer;
            }
            waitJoinStateContainer.refresh();
        } else if (stateLayout == R.layout.zm_conf_state_call_connecting) {
            ZMLog.d("ZmConfStateContainer", "showConfViewState add the panel of zm_conf_state_call_connecting");
            CallingStateContainer callingStateContainer;
            if (oldContainer == null) {
                callingStateContainer = new CallingStateContainer();
                stateViews.put(stateLayout, callingStateContainer);
                callingStateContainer.attachTo(stateView);
            } else {
                callingStateContainer = (CallingStateContainer) oldContainer;
            }
            callingStateContainer.refresh();

        } else if (stateLayout == R.layout.zm_conf_state_present_room) {
            ZMLog.d("ZmConfStateContainer", "showConfViewState add the panel of zm_conf_state_present_room");
            PresentRoomStateContainer presentRoomStateContainer;
            if (oldContainer == null) {
                presentRoomStateContainer = new PresentRoomStateContainer();
                stateViews.put(stateLayout, presentRoomStateContainer);
                presentRoomStateContainer.attachTo(stateView);
            } else {
                presentRoomStateContainer = (PresentRoomStateContainer) oldContainer;
            }
            presentRoomStateContainer.refresh();
        } else if (stateLayout == R.layout.zm_conf_state_silent_panel) {
            ZMLog.d("ZmConfStateContainer", "showConfViewState add the panel of zm_conf_state_silent_panel");
            SilentStateContainer silentStateContainer;
            if (oldContainer == null) {
                silentStateContainer = new SilentStateContainer();
                stateViews.put(stateLayout, silentStateContainer);
                silentStateContainer.attachTo(stateView);
            } else {
                silentStateContainer = (SilentStateContainer) oldContainer;
            }
            silentStateContainer.refresh();
            // The silent state also switches the shared ConfViewModel to SILENT_VIEW; if the view
            // model is missing, that is reported and the panel stays shown.
            ConfViewModel confViewModel = (ConfViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (confViewModel != null) {
                confViewModel.setConfViewMode(ZmConfViewMode.SILENT_VIEW);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("showConfViewState");
            }
        } else {
            // Reached only for a layout outside the six handled ones; no container is created or
            // stored for it.
            ZMLog.d("ZmConfStateContainer", "showConfViewState did not add the panel ");
        }

    }


}
