/*
 * Builds an alert from the hosting activity with a fixed title and message and no buttons.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The prompt shown while my webinar role changes to panelist.
 */
public class BasePromptDialog extends ZMDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return new ZMAlertDialog.Builder(requireActivity())
                .setTitle(R.string.zm_webinar_title_prompt_to_panelist)
                .setMessage(R.string.zm_webinar_msg_prompt_to_panelist)
                .create();
    }
}
