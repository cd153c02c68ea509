/*
 * Shows the connecting state with a leave control. attachTo sets up the leave container on the
 * connecting tip layer with high priority, activates it and then applies padding to the whole
 * container view at once.
 */
package com.belrozo.videobox.conference.ui.state;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.videomeetings.R;

public class ConnectingStateContainer extends LeaveStateContainer {

    @Override
    public void attachTo(@NonNull ViewGroup root) {
        super.attachTo(root);
        leaveContainer.setup(root,
                LeaveMeetingType.NORMAL_MEETING_LEAVE,
                ZmLeaveContainer.Priority.HIGH,
                getLogTag(),
                R.id.tipLayerForConnecting);

        leaveContainer.setActive(true);

        // Calling refresh here applies any padding already known, rather than waiting for the next
        // padding change.
        refresh();
    }

    @Override
    public void refresh() {
        PaddingInfo paddingInfo = getPaddingInfo();
        // Without a container view or known padding nothing changes.
        if (containerView == null || paddingInfo == null) {
            return;
        }
        containerView.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(),
                paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmConnectingStateContainer";
    }
}
