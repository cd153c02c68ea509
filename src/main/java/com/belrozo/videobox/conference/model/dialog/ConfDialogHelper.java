package com.belrozo.videobox.conference.model.dialog;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.LeaveViewModel;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Opens the conference screen's leave dialogs: the host's end-call dialog and the leave dialog;
 * closes the screen when I cancel joining.
 */
public class ConfDialogHelper {

    /**
     * The host ends the meeting for all or leaves it.
     */
    public static void onEndCallByHost(@NonNull ConfActivity2 activity) {
        new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_title_end_meeting)
                .setMessage(R.string.zm_msg_end_meeting)
                .setPositiveButton(R.string.zm_btn_end_meeting_for_all,
                        (dialog, which) -> leave(activity, LeaveBtnAction.BO_TYPE_END_ALL_BO_BTN))
                .setNeutralButton(R.string.zm_btn_leave_meeting,
                        (dialog, which) -> leave(activity, LeaveBtnAction.BO_LEAVE_MEETING_BTN))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create().show();
    }

    /**
     * Anyone else leaves the meeting.
     */
    public static void onEndCallByAttendee(@NonNull ConfActivity2 activity) {
        new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_title_leave_meeting)
                .setMessage(R.string.zm_msg_leave_meeting)
                .setPositiveButton(R.string.zm_btn_leave_meeting,
                        (dialog, which) -> leave(activity, LeaveBtnAction.BO_LEAVE_MEETING_BTN))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create().show();
    }

    /**
     * I cancelled the name and passcode the meeting asked for: the screen closes.
     */
    public static void onCancelNamePasscode(@NonNull ConfActivity2 activity) {
        activity.finish();
    }

    /**
     * I leave instead of joining after my video's preview.
     */
    public static void onLeaveVideoPreview(@NonNull ConfActivity2 activity) {
        leave(activity, LeaveBtnAction.BO_LEAVE_MEETING_BTN);
    }

    private static void leave(@NonNull ConfActivity2 activity, @NonNull LeaveBtnAction action) {
        LeaveViewModel leaveViewModel = (LeaveViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, LeaveViewModel.class.getName());
        if (leaveViewModel != null) {
            leaveViewModel.onLeaveClick(action);
        }
    }
}
