/*
 * Shows an alert that a meeting poll is open, with a single OK button.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells that a poll of the meeting is open.
 */
public class PollingDialog extends ZMDialogFragment {

    public static void show(@NonNull FragmentManager fm) {
        // The class name is the tag under which the dialog is added and the tag shouldShow is
        // asked about; a new instance is shown only when shouldShow returns true.
        String tag = PollingDialog.class.getName();
        if (shouldShow(fm, tag, null)) {
            new PollingDialog().show(fm, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The OK button gets a null listener, so pressing it runs no code of this class.
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_title_polling)
                .setMessage(R.string.zm_msg_polling_open)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
