/*
 * Container for the no-host meeting state. On attach it sets up the leave container at HIGH
 * priority and finds the top bar, title area, meeting number, topic and right-hand control, whose
 * clicks start the leave flow. Visibility changes switch the leave container's active flag,
 * refresh redraws the title and topic, and padding updates go to the top bar. attachTo must run
 * first, because the view fields stay null until then.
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
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public class NoHostStateContainer extends BaseStateContainer implements View.OnClickListener {
    @Nullable
    private View rightView = null;
    @Nullable
    private TextView meetingNumberText = null;
    @Nullable
    private TextView meetingTopicText = null;
    @Nullable
    private View topBar = null;

    @NonNull
    private MeetingTitleContainer titleContainer = new MeetingTitleContainer();

    public NoHostStateContainer() {
        super();
    }

    @Override
    public void attachTo(@NonNull ViewGroup containerView) {
        super.attachTo(containerView);
        leaveContainer.setup(containerView, LeaveMeetingType.NORMAL_MEETING_LEAVE, ZmLeaveContainer.Priority.HIGH, getLogTag(), R.id.tipLayerForSilentMode);

        this.rightView = containerView.findViewById(R.id.right);

        ViewGroup titleView = containerView.findViewById(R.id.center);

        titleContainer.attachTo(titleView);

        this.meetingNumberText = containerView.findViewById(R.id.txtMeetingNumber);
        this.meetingTopicText = containerView.findViewById(R.id.txtMeetingTopic);
        this.topBar = containerView.findViewById(R.id.topbar);

        // The layout may lack this view, so the click listener is set only when it is found.
        if (this.rightView != null) {
            this.rightView.setOnClickListener(this);
        }
    }

    @Override
    public void setContainerVisibility(int visibility) {
        // The old value is read before super changes it. For example, GONE to VISIBLE activates
        // the leave container, but VISIBLE to VISIBLE leaves changed false and skips setActive.
        int oldVisibility = getContainerVisibility();
        boolean changed = visibility != oldVisibility;

        // If the container is not initialized this throws, so the leave container is never
        // touched.
        super.setContainerVisibility(visibility);

        // Only tell the leave container when the visibility really changes
        if (changed) {
            // Both INVISIBLE and GONE count as inactive.
            boolean active = View.VISIBLE == visibility;
            leaveContainer.setActive(active);
        }
    }

    @Override
    public void release() {
        super.release();
        // The title container is released after the shared state, matching its attach after
        // super.attachTo.
        titleContainer.release();
    }

    @Override
    public void refresh() {
        ZMLog.e(getLogTag(), "updateUI");
        // With an activity the title container redraws the title; without one, only the meeting
        // number text is cleared.
        if (getActivity() != null) {
            titleContainer.updateTitleView(false, false);
        } else if (this.meetingNumberText != null) {
            meetingNumberText.setText("");
        }

        // The topic is written whether or not an activity is present.
        if (this.meetingTopicText != null) {
            this.meetingTopicText.setText(ConfUiUtil.getMeetingTopic());
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        // Clicks from any other view are ignored.
        if (view == rightView) {
            leaveContainer.onClickBtnLeave();
        }
    }

    @Override
    public void onPaddingChanged(@NonNull PaddingInfo newPaddingInfo) {
        super.onPaddingChanged(newPaddingInfo);
        // The superclass always gets the padding; the top bar is padded only after attach and only
        // when the layout has one.
        if (!this.initialized || this.topBar == null) {
            return;
        }
        this.topBar.setPadding(newPaddingInfo.getPaddingLeft(), newPaddingInfo.getPaddingTop(), newPaddingInfo.getPaddingRight(), newPaddingInfo.getPaddingBottom());
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmNoHostStateContainer";
    }
}
