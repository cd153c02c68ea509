/*
 * Container for the on-hold meeting state. It attaches the leave container at HIGH priority, finds
 * the top bar, title area, meeting number and right-hand control, and starts the leave flow when
 * that control is clicked. A real visibility change switches the leave container's active flag and
 * passes the new visibility to MeetingUIHelper.announceSilentMode. Unlike the no-host state,
 * refresh sets no topic text.
 */
package com.belrozo.videobox.conference.ui.state2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.controls.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;
import com.belrozo.videobox.conf.helper.MeetingUIHelper;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public class OnHoldStateContainer extends BaseStateContainer implements View.OnClickListener {
    @Nullable
    private View rightView = null;
    @Nullable
    private TextView meetingNumberText = null;
    @Nullable
    private View topBar = null;

    @NonNull
    private MeetingTitleContainer titleContainer = new MeetingTitleContainer();

    public OnHoldStateContainer() {
        super();
    }

    @Override
    public void attachTo(@NonNull ViewGroup containerView) {
        super.attachTo(containerView);
        leaveContainer.setup(containerView, LeaveMeetingType.NORMAL_MEETING_LEAVE, ZmLeaveContainer.Priority.HIGH, getLogTag(), R.id.tipLayerForSilentMode);

        this.rightView = containerView.findViewById(R.id.right);
        this.meetingNumberText = containerView.findViewById(R.id.txtMeetingNumber);

        ViewGroup titleView = containerView.findViewById(R.id.center);
        titleContainer.attachTo(titleView);

        this.topBar = containerView.findViewById(R.id.topbar);

        // The click listener is set only when the layout contains the right-hand view.
        if (this.rightView != null) {
            this.rightView.setOnClickListener(this);
        }

    }

    @Override
    public void setContainerVisibility(int visibility) {
        // The old value is captured before super changes it, so repeating the same visibility
        // neither toggles the leave container nor announces again.
        int oldVisibility = getContainerVisibility();
        boolean changed = visibility != oldVisibility;

        // This throws when the container is not initialized, before any leave or announcement step
        // runs.
        super.setContainerVisibility(visibility);

        // Only react when the visibility really changes
        if (changed) {
            boolean active = View.VISIBLE == visibility;
            leaveContainer.setActive(active);

            // The announcement is made only when a container view exists, and it receives the new
            // visibility value.
            if (this.containerView != null) {
                MeetingUIHelper.announceSilentMode(visibility, containerView);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        titleContainer.release();
    }

    @Override
    public void refresh() {
        ZMLog.e(getLogTag(), "updateUI");
        // Without an activity the title is not updated, and the meeting number text is cleared
        // instead.
        if (getActivity() != null) {
            titleContainer.updateTitleView(false, false);
        } else if (this.meetingNumberText != null) {
            meetingNumberText.setText("");
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        // Only the right-hand view triggers leave; any other view's click does nothing.
        if (view == rightView) {
            leaveContainer.onClickBtnLeave();
        }
    }

    @Override
    public void onPaddingChanged(@NonNull PaddingInfo newPaddingInfo) {
        super.onPaddingChanged(newPaddingInfo);
        // The top bar is padded only after attach and only when the layout has one, though the
        // superclass always gets the call first.
        if (!this.initialized || this.topBar == null) {
            return;
        }
        this.topBar.setPadding(newPaddingInfo.getPaddingLeft(), newPaddingInfo.getPaddingTop(), newPaddingInfo.getPaddingRight(), newPaddingInfo.getPaddingBottom());
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmOnHoldStateContainer";
    }
}
