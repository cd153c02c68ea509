/*
 * Shows the preparing state. Attach sets up and activates the leave container on the preparing tip
 * layer and keeps the top bar, which alone receives padding changes; refresh has nothing to
 * update.
 */
package com.belrozo.videobox.conference.ui.state;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.videomeetings.R;

public class PreparingStateContainer extends LeaveStateContainer {

    @Nullable
    private View topBar;


    @Override
    public void attachTo(@NonNull ViewGroup root) {
        super.attachTo(root);
        leaveContainer.setup(root,
                LeaveMeetingType.NORMAL_MEETING_LEAVE,
                ZmLeaveContainer.Priority.HIGH,
                getLogTag(),
                R.id.tipLayerForPreparing);

        leaveContainer.setActive(true);

        // topBar may be null when the layout has no such view; onPaddingChanged checks for it.
        topBar = root.findViewById(R.id.topbar);
    }

    @Override
    public void onPaddingChanged(@NonNull PaddingInfo paddingInfo) {
        super.onPaddingChanged(paddingInfo);
        // Padding is only applied after attach; before that the base call still runs but the top
        // bar is untouched.
        if (!initialized) {
            return;
        }
        if (topBar == null) {
            return;
        }
        topBar.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(),
                paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
    }

    @Override
    public void refresh() {

    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmPrepareStateContainer";
    }
}
