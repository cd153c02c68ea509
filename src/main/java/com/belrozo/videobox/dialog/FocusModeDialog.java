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
 * Tells what the meeting's focus mode does.
 */
public class FocusModeDialog extends ZMDialogFragment {

    /**
     * @param from where it is opened from, e.g. 2 for the status indicator; all show the same
     */
    public static void show(@NonNull FragmentManager fm, int from) {
        String tag = FocusModeDialog.class.getName();
        if (shouldShow(fm, tag, null)) {
            new FocusModeDialog().show(fm, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_title_focus_mode)
                .setMessage(R.string.zm_msg_focus_mode_on)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
