/*
 * Shows a one-button alert saying the waiting-room chat is off, added with the class name as its
 * tag. show first lets shouldShow decide, passing no arguments.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that the host turned the waiting room's chat off.
 */
public class WaitingRoomChatDisabledFragment extends ZMDialogFragment {

    public static void show(@NonNull ZMActivity activity) {
        String tag = WaitingRoomChatDisabledFragment.class.getName();
        if (shouldShow(activity.getSupportFragmentManager(), tag, null)) {
            new WaitingRoomChatDisabledFragment().show(activity.getSupportFragmentManager(), tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The OK button has no listener, so clicking it only closes the dialog, as AlertDialog
        // dismisses on any of its buttons.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_lbl_waiting_room_chat_title)
                .setMessage(R.string.zm_msg_waiting_room_chat_disabled)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
