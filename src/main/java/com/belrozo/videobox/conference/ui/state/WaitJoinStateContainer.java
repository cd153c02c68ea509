/*
 * Shows the waiting-for-host screen with meeting topic, id, schedule and a scheduler panel.
 * attachTo sets up and activates the leave container on the waiting tip layer, looks up the views
 * and fills them through updateData. updateData reads WaitJoinInfo from the ConfViewModel held in
 * the activity-scoped ZmConfMainViewModel, and refresh re-runs the same fill. The right button
 * leaves through the leave container, and the login button asks the conference manager to start
 * login and then finishes the activity.
 */
package com.belrozo.videobox.conference.ui.state;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.info.WaitJoinInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.util.DateFormatter;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

public class WaitJoinStateContainer extends LeaveStateContainer implements View.OnClickListener {

    /**
     * Views are looked up in attachTo and read without null checks in updateData, except timeRow.
     */
    private Button rightButton = null;
    private TextView titleText = null;
    private TextView meetingIdText = null;
    private TextView dateText = null;
    private TextView timeText = null;
    private View schedulerPanel = null;
    private Button loginButton = null;

    private View dateRow = null;
    @Nullable
    private View timeRow;

    private View topBar;

    private TextView waitingText = null;

    @Override
    public void attachTo(@NonNull ViewGroup root) {
        super.attachTo(root);
        leaveContainer.setup(root,
                LeaveMeetingType.NORMAL_MEETING_LEAVE,
                ZmLeaveContainer.Priority.HIGH,
                getLogTag(),
                R.id.tipLayerForWaitingHost);

        leaveContainer.setActive(true);

        rightButton = root.findViewById(R.id.right);
        titleText = root.findViewById(R.id.center);
        meetingIdText = root.findViewById(R.id.txtMeetingId);
        dateText = root.findViewById(R.id.txtDate);
        timeText = root.findViewById(R.id.txtTime);
        loginButton = root.findViewById(R.id.btnLogin);
        schedulerPanel = root.findViewById(R.id.panelForScheduler);
        dateRow = root.findViewById(R.id.tableRowDate);
        timeRow = root.findViewById(R.id.tableRowTime);

        topBar = root.findViewById(R.id.topbar);

        waitingText = root.findViewById(R.id.txtWaiting);

        rightButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        ZMActivity activity = getActivity();
        // Without an activity the views stay empty until a refresh finds one; the click listeners
        // are already set.
        if (activity == null) {
            return;
        }
        updateData(activity);
    }

    @Override
    public void release() {
        if (!initialized) {
            ZMLog.e(getLogTag(), "uninit again");
            return;
        }
        // Deactivates the leave container before calling the leave base release, which in turn
        // releases the leave container.
        leaveContainer.setActive(false);
        super.release();
    }

    @Override
    public void refresh() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateData(activity);
    }

    @Override
    public void onClick(@NonNull View v) {
        // Buttons are matched by reference to the stored fields, so clicks only act after attachTo
        // has set them.
        if (v == rightButton) {
            leaveContainer.onClickBtnLeave();
        } else if (v == loginButton) {
            loginAndFinish();
        }
    }

    @Override
    public void onPaddingChanged(@NonNull PaddingInfo paddingInfo) {
        super.onPaddingChanged(paddingInfo);
        if (!initialized) {
            return;
        }
        if (topBar == null) {
            return;
        }
        topBar.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(),
                paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
    }

    private void updateData(@NonNull ZMActivity activity) {
        ZmConfMainViewModel vm = new ViewModelProvider(activity,
                new ViewModelProvider.NewInstanceFactory()).get(
                ZmConfMainViewModel.class);
        ConfViewModel confViewModel = (ConfViewModel) vm.getModel(ConfViewModel.class.getName());
        // A missing ConfViewModel goes to the dump helper and leaves all views unchanged.
        if (confViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateData");
            return;
        }

        WaitJoinInfo waitInfo = confViewModel.getWaitJoinInfo();
        titleText.setText(waitInfo.getTopic());
        meetingIdText.setText(waitInfo.getMeetingId());

        // Without a date, a time flag shows the recurring label; otherwise the time row is hidden
        // too. Both rows show again once the info has a date.
        dateRow.setVisibility(View.VISIBLE);
        if (timeRow != null) {
            timeRow.setVisibility(View.VISIBLE);
        }
        if (!waitInfo.isShowPanelDate()) {
            dateRow.setVisibility(View.GONE);
            if (waitInfo.isShowPanelTime()) {
                timeText.setText(R.string.zm_lbl_time_recurring);
            } else {
                if (timeRow != null) {
                    timeRow.setVisibility(View.GONE);
                }
            }
        } else {
            // The start time is multiplied by 1000L in long arithmetic. For a start of 3,000,000
            // the product 3,000,000,000 is above the int maximum of 2,147,483,647.
            dateText.setText(DateFormatter.formatDate(activity, waitInfo.getStartTime() * 1000L, false));
            timeText.setText(DateFormatter.formatTime(activity, waitInfo.getStartTime() * 1000L));
        }

        // -1 means no waiting message; the text view then keeps its previous text.
        if (waitInfo.getWaitingMessageId() != -1) {
            waitingText.setText(waitInfo.getWaitingMessageId());
        }
        // The scheduler panel visibility is set on every call, so a later refresh can hide it
        // again.
        if (!waitInfo.isShowPanelForScheduler()) {
            schedulerPanel.setVisibility(View.GONE);

        } else {
            schedulerPanel.setVisibility(View.VISIBLE);
        }
    }

    private void loginAndFinish() {
        // Login is requested before the activity check, so it is sent even when the activity is
        // already gone.
        ConfContextManager.getInstance().getConfMgr().notifyPTStartLogin("Login to start meeting");
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmWaitJoinStateContainer";
    }
}
