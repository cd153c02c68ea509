package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conf.helper.MeetingUIHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.dialog.ConfDialogHelper;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.util.ActivityUtil;
import com.belrozo.videobox.view.panel.LeaveMeetingAction;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

/**
 * The leave control of a conference panel: the panel's leave button (btnLeave, or the panel's own
 * button that calls onClickBtnLeave). While its panel shows it is active: a tap on leave goes
 * through MeetingUIHelper.handleLeaveClick, which asks it for a leave action, and the action
 * opens the host's end-call dialog or the leave dialog.
 */
public class ZmLeaveContainer {

    public enum Priority {
        HIGH
    }

    @Nullable
    private ViewGroup root;
    @NonNull
    private String tag = "ZmLeaveContainer";
    private boolean active;

    public void setup(@NonNull ViewGroup root, @NonNull LeaveMeetingType leaveMeetingType,
                      @NonNull Priority priority, @NonNull String tag, @IdRes int tipLayerId) {
        this.root = root;
        this.tag = tag;
        View leaveButton = root.findViewById(R.id.btnLeave);
        if (leaveButton != null) {
            leaveButton.setOnClickListener(v -> onClickBtnLeave());
        }
        ZMLog.d(tag, "leave control set up type=%s priority=%s", leaveMeetingType, priority);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void release() {
        active = false;
        root = null;
    }

    public void onClickBtnLeave() {
        ZMActivity activity = getActivity();
        if (!active || activity == null) {
            ZMLog.d(tag, "leave tapped while inactive");
            return;
        }
        MeetingUIHelper.handleLeaveClick(activity, this);
    }

    /**
     * The host of a normal meeting may end it for all; everyone else, and any other kind of
     * leave, gets the leave dialog.
     */
    public void setLeaveAction(@NonNull LeaveMeetingAction action) {
        ZMActivity activity = getActivity();
        if (!(activity instanceof ConfActivity2)) {
            return;
        }
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        if (action.getType() == LeaveMeetingType.NORMAL_MEETING_LEAVE && myself != null && myself.isHost()) {
            ConfDialogHelper.onEndCallByHost((ConfActivity2) activity);
        } else {
            ConfDialogHelper.onEndCallByAttendee((ConfActivity2) activity);
        }
    }

    @Nullable
    private ZMActivity getActivity() {
        return root == null ? null : ActivityUtil.getActivity(root);
    }
}
