/*
 * Reports a problem only after the user confirms it in a dialog. A tap on send calls the
 * conference manager's reportIssue, and cancel has no listener, so nothing is reported.
 */
package com.belrozo.videobox.confapp.meeting.report;

import androidx.annotation.NonNull;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Reports a problem from inside a meeting: the user confirms, and the report goes to the engine.
 */
public class ZmInMeetingReportMgr {

    @NonNull
    private static final ZmInMeetingReportMgr instance = new ZmInMeetingReportMgr();

    @NonNull
    public static ZmInMeetingReportMgr getInstance() {
        return instance;
    }

    /**
     * Builds a new dialog on every call; the report is sent later from the send button's listener,
     * not from this method.
     */
    public void startReport(@NonNull ZMActivity activity) {
        new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_title_report_issue)
                .setMessage(R.string.zm_msg_report_issue)
                .setPositiveButton(R.string.zm_btn_send, (dialog, which) ->
                        ConfContextManager.getInstance().getConfMgr().reportIssue())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create().show();
    }
}
