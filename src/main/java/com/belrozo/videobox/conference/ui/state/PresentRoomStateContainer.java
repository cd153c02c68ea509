/*
 * Shows the present-to-room screen, which swaps between a waiting view and a sharing view.
 * attachTo picks the initial view from the PresentRoomModel, applies known padding and subscribes
 * to room UI changes and view mode changes. The model lives in the activity-scoped
 * ZmConfMainViewModel. A click on close or stop-share asks PTAppDelegation to stop presenting, and
 * a switch to the silent view mode resets the share status and falls back to the waiting view.
 * refresh only marks the share status when the present state is open.
 */
package com.belrozo.videobox.conference.ui.state;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.PresentRoomModel;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.info.PresentRoomUIInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.videomeetings.R;

public class PresentRoomStateContainer extends BaseContainer implements View.OnClickListener {
    @Nullable
    private ViewGroup waitingView;
    @Nullable
    private ViewGroup sharingView;

    @Nullable
    private View closeButton;

    @Nullable
    private View stopShareButton;

    /**
     * The model's share status is set to 0 even when the views are gone. The view swap happens
     * only while initialized and with both views present.
     */
    private void finishShare() {
        ZMLog.d(getLogTag(), "finishShare");
        PresentRoomModel presentModel = getPresentModel();
        if (presentModel != null) {
            presentModel.setShareStatus(0);
        }

        if (!initialized) {
            return;
        }
        if (sharingView == null) {
            return;
        }
        if (waitingView == null) {
            return;
        }

        waitingView.setVisibility(View.VISIBLE);
        sharingView.setVisibility(View.GONE);
    }

    @Nullable
    private PresentRoomModel getPresentModel() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return null;
        }

        ZmConfMainViewModel vm =
                new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(
                        ZmConfMainViewModel.class);
        return (PresentRoomModel) vm.getModel(PresentRoomModel.class.getName());
    }

    @Override
    public void release() {
        // A repeated release, or a release before attach, only logs. The view fields are cleared
        // after the base release, so later callbacks fail their null checks.
        if (!initialized) {
            ZMLog.e(getLogTag(), "uninit again");
            return;
        }

        super.release();

        waitingView = null;
        sharingView = null;
        closeButton = null;
        stopShareButton = null;
    }

    @Override
    public void refresh() {
        PresentRoomModel presentModel = getPresentModel();
        if (presentModel == null) {
            return;
        }

        // Only an open present state changes anything, setting the share status to 1; a closed
        // state leaves the status untouched.
        boolean isPresentOpen = presentModel.getPresentState().isOpen();
        if (isPresentOpen) {
            presentModel.setShareStatus(1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The waiting and sharing views themselves also send clicks here, but only the two button
        // ids stop presenting.
        if (id == R.id.btnClose || id == R.id.btnStopShare) {
            ZMLog.d(getLogTag(), "stop share");
            PTAppDelegation.getInstance().stopPresentToRoom(false);
        }

    }

    @Override
    public void attachTo(@NonNull ViewGroup root) {
        super.attachTo(root);

        waitingView = root.findViewById(R.id.waitingView);
        // The buttons are looked up inside their own parent views, so both parents must be in the
        // layout before this runs.
        closeButton = waitingView.findViewById(R.id.btnClose);
        waitingView.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        sharingView = root.findViewById(R.id.frSharingView);
        stopShareButton = sharingView.findViewById(R.id.btnStopShare);
        sharingView.setOnClickListener(this);
        stopShareButton.setOnClickListener(this);

        PresentRoomModel presentModel = getPresentModel();
        // Without a model, attach stops here: the initial visibility, the padding and both
        // observers are skipped.
        if (presentModel == null) {
            return;
        }

        boolean isSharingToRoom = presentModel.isSharingToRoom();
        if (isSharingToRoom) {
            sharingView.setVisibility(View.VISIBLE);
            waitingView.setVisibility(View.GONE);
        } else {
            sharingView.setVisibility(View.GONE);
            waitingView.setVisibility(View.VISIBLE);
        }

        // Padding is pushed through onPaddingChanged so the close button gets it on attach too,
        // not only on later changes.
        PaddingInfo paddingInfo = getPaddingInfo();
        if (paddingInfo != null) {
            onPaddingChanged(paddingInfo);
        }


        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();

        observerMap.put(ZmConfLiveDataType.PRESENT_ROOM_UICHANGED,
                new Observer<PresentRoomUIInfo>() {
                    @Override
                    public void onChanged(PresentRoomUIInfo uiInfo) {
                        updateShareState(uiInfo);
                    }
                });

        observerMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode viewMode) {
                // Any view mode other than SILENT_VIEW is ignored.
                if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                    finishShare();
                }
            }
        });

        stateLiveData.observeConfLiveData(getActivity(), getActivity(), observerMap);
    }

    @Override
    public void onPaddingChanged(@NonNull PaddingInfo paddingInfo) {
        super.onPaddingChanged(paddingInfo);
        if (!initialized) {
            return;
        }
        // Only the close button is padded; the stop-share button keeps its own layout.
        if (closeButton != null) {
            closeButton.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(),
                    paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
        }


    }

    private void updateShareState(@NonNull PresentRoomUIInfo uiInfo) {
        if (!initialized) {
            return;
        }

        if (sharingView == null) {
            return;
        }

        if (waitingView == null) {
            return;
        }

        // The sharing flag wins when both visibility flags are set, and with neither set both
        // views keep their current visibility. Focus is decided separately, waiting view first.
        if (uiInfo.isVisibleForSharingView()) {
            sharingView.setVisibility(View.VISIBLE);
            waitingView.setVisibility(View.GONE);
        } else if (uiInfo.isVisibleForWaitingView()) {
            waitingView.setVisibility(View.VISIBLE);
            sharingView.setVisibility(View.GONE);
        }

        if (uiInfo.isFocusForWaitingView()) {
            ZmAccessibilityUtils.sendAccessibilityFocusEvent(waitingView);
        } else if (uiInfo.isFocusForSharingView()) {
            ZmAccessibilityUtils.sendAccessibilityFocusEvent(sharingView);
        }
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmPresentRoomStateContainer";
    }
}
