/*
 * Hosts three child state panels (on-hold, no-host and waiting room) and shows exactly one of them
 * after each refresh that finds a conference context and status. refresh lets a non-host lock win,
 * then the waiting-list-on-entry feature, and otherwise shows the on-hold panel, each with a
 * matching picture-in-picture status message. Four conference command observers registered in
 * attachTo all re-run refresh. Padding changes are forwarded only to the visible panel, and the
 * children are attached with this container and released after it.
 */
package com.belrozo.videobox.conference.ui.state;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.ui.state2.NoHostStateContainer;
import com.belrozo.videobox.conference.ui.state2.OnHoldStateContainer;
import com.belrozo.videobox.conference.ui.state2.WaitingRoomStateContainer;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.module.conf.CameraControlHelper;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

public class SilentStateContainer extends BaseContainer {

    @Nullable
    private View tipLayer;

    @Nullable
    private TextView pipStatusText;

    /**
     * The three panels are created with this container and reused across attach cycles; only their
     * visibility is switched.
     */
    @NonNull
    private OnHoldStateContainer onHoldPanel = new OnHoldStateContainer();

    @NonNull
    private NoHostStateContainer noHostPanel = new NoHostStateContainer();

    @NonNull
    private WaitingRoomStateContainer waitingRoomPanel = new WaitingRoomStateContainer();


    @Override
    public void attachTo(@NonNull ViewGroup root) {
        super.attachTo(root);

        // Each child is attached to its own sub-view of root and stays attached until release;
        // only its visibility changes.
        onHoldPanel.attachTo(root.findViewById(R.id.onHoldView));
        noHostPanel.attachTo(root.findViewById(R.id.vNoHostView));
        waitingRoomPanel.attachTo(root.findViewById(R.id.vWaitingRoomView));

        // The tip layer and the status text may be null; refresh checks both.
        tipLayer = root.findViewById(R.id.tipLayerForSilentMode);
        pipStatusText = root.findViewById(R.id.txtPipStatus);

        // The first refresh runs before the observers are registered, so the panels are set even
        // if no command arrives.
        refresh();

        // Observers keyed by conference command id
        SparseArray<Observer> observers = new SparseArray<>();
        // Each of the four observers treats a null value as an error for the dump helper.
        // Otherwise it ignores the value and refreshes.
        observers.put(8, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needRefreshUI) {
                if (needRefreshUI == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_READY");
                    return;
                }
                ZMLog.e(getLogTag(), "CMD_CONF_READY updateUI");
                refresh();
            }
        });

        observers.put(182, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_NON_HOST_LOCKED_CHANGED");
                    return;
                }

                ZMLog.e(getLogTag(), "CMD_CONF_NON_HOST_LOCKED_CHANGED updateUI");
                refresh();
            }
        });

        observers.put(148, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_WAITING_ROOM_LOGO_DOWNLOAD_STATUS_CHANGED");
                    return;
                }
                ZMLog.e(getLogTag(), "CMD_CONF_WAITING_ROOM_LOGO_DOWNLOAD_STATUS_CHANGED updateUI");
                refresh();
            }
        });

        observers.put(149, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (changed == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_WAITING_ROOM_VIDEO_DOWNLOAD_STATUS_CHANGED");
                    return;
                }
                ZMLog.e(getLogTag(), "CMD_CONF_WAITING_ROOM_VIDEO_DOWNLOAD_STATUS_CHANGED updateUI");
                refresh();
            }
        });

        ZMActivity activity = getActivity();
        stateLiveData.observeConfCmd(activity, activity, observers);
    }

    @Override
    public void release() {
        if (!initialized) {
            ZMLog.e(getLogTag(), "uninit again");
            return;
        }

        super.release();

        // Children are released after the base release and only when this container was
        // initialized, so a repeated release leaves them alone.
        onHoldPanel.release();
        noHostPanel.release();
        waitingRoomPanel.release();
    }

    @Override
    public void refresh() {
        if (tipLayer != null) {
            // In picture-in-picture mode the tip layer turns INVISIBLE, keeping its space, while
            // outside that mode the status text is GONE.
            int tipLayerVisibility = CameraControlHelper.getInstance().isInPipMode() ? View.INVISIBLE : View.VISIBLE;
            tipLayer.setVisibility(tipLayerVisibility);
        }
        if (pipStatusText != null) {
            pipStatusText.setVisibility(CameraControlHelper.getInstance().isInPipMode() ? View.VISIBLE : View.GONE);
        }

        IDefaultConfContext context = ConfContextManager.getInstance().getConfContext();
        IDefaultConfStatus confStatus = ConfContextManager.getInstance().getConfStatus();
        // Without both context and status the PiP visibility above is still updated, but the
        // panels keep their previous state.
        if (context == null || confStatus == null) {
            return;
        }

        ZMLog.e(getLogTag(), "updateUI");
        // The three branches set all three panel visibilities every time, so exactly one panel is
        // VISIBLE afterwards, and only that panel is refreshed.
        if (confStatus.isNonHostLocked()) {
            waitingRoomPanel.setContainerVisibility(View.GONE);
            onHoldPanel.setContainerVisibility(View.GONE);
            noHostPanel.setContainerVisibility(View.VISIBLE);
            noHostPanel.refresh();
            if (pipStatusText != null) {
                pipStatusText.setText(R.string.zm_msg_host_lot_connection_159719);
            }
        } else if (context.supportPutUserinWaitingListUponEntryFeature()) {
            waitingRoomPanel.setContainerVisibility(View.VISIBLE);
            onHoldPanel.setContainerVisibility(View.GONE);
            noHostPanel.setContainerVisibility(View.GONE);
            waitingRoomPanel.refresh();
            if (pipStatusText != null) {
                pipStatusText.setText(R.string.zm_msg_waiting_meeting_nitification_277592);
            }
        } else {
            waitingRoomPanel.setContainerVisibility(View.GONE);
            onHoldPanel.setContainerVisibility(View.VISIBLE);
            noHostPanel.setContainerVisibility(View.GONE);
            onHoldPanel.refresh();
            if (pipStatusText != null) {
                pipStatusText.setText(R.string.zm_msg_you_are_in_silent_mode);
            }
        }

        // Padding is reapplied last so the panel that just became visible gets the current
        // padding.
        PaddingInfo paddingInfo = getPaddingInfo();
        if (paddingInfo != null) {
            onPaddingChanged(paddingInfo);
        }


    }

    @Override
    public void onPaddingChanged(@NonNull PaddingInfo paddingInfo) {
        super.onPaddingChanged(paddingInfo);
        if (!initialized) {
            return;
        }

        // The checks follow a fixed order: waiting room, then no-host, then on-hold. After a
        // refresh only one panel is visible, so exactly one panel is padded.
        if (waitingRoomPanel.getContainerVisibility() == View.VISIBLE) {
            waitingRoomPanel.onPaddingChanged(paddingInfo);
        } else if (noHostPanel.getContainerVisibility() == View.VISIBLE) {
            noHostPanel.onPaddingChanged(paddingInfo);
        } else if (onHoldPanel.getContainerVisibility() == View.VISIBLE) {
            onHoldPanel.onPaddingChanged(paddingInfo);
        }

    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmSilentStateContainer";
    }
}
