package com.belrozo.videobox.fragment.meeting.qa;

import androidx.annotation.NonNull;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Opens the questions and answers of a view-only meeting, where attendees only read them.
 */
public class ViewOnlyQaHelper {

    public static void show(@NonNull ZMActivity activity) {
        new ZMAlertDialog.Builder(activity).setTitle(R.string.zm_qa_title)
                .setMessage(R.string.zm_qa_msg_view_only).setPositiveButton(R.string.zm_btn_ok, null)
                .create().show();
    }
}
