/*
 * Shows a one-button alert whose title and message are string resources that newInstance stores.
 * onCreateDialog reads them back from the arguments, so the dialog is rebuilt the same way after
 * recreation.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells that the meeting streams to its lobby.
 */
public class LobbyAlertFragment extends ZMDialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE = "title";

    @NonNull
    public static LobbyAlertFragment newInstance(@StringRes int messageRes, @StringRes int titleRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, messageRes);
        args.putInt(ARG_TITLE, titleRes);
        LobbyAlertFragment fragment = new LobbyAlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Arguments survive recreation, so the texts are read from them on each call rather than
        // kept in fields.
        Bundle args = requireArguments();
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(args.getInt(ARG_TITLE))
                .setMessage(args.getInt(ARG_MESSAGE))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
