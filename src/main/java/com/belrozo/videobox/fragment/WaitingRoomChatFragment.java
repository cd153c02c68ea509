/*
 * Shows the waiting-room chat as a one-button alert, added with the class name as its tag. show
 * passes the caller's arguments both to shouldShow and to the new fragment before showing it.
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
 * The waiting room's chat with the host.
 */
public class WaitingRoomChatFragment extends ZMDialogFragment {

    /**
     * args may be null; the fragment then has no arguments.
     */
    public static void show(@NonNull ZMActivity activity, int requestCode, @Nullable Bundle args) {
        String tag = WaitingRoomChatFragment.class.getName();
        if (shouldShow(activity.getSupportFragmentManager(), tag, args)) {
            WaitingRoomChatFragment fragment = new WaitingRoomChatFragment();
            fragment.setArguments(args);
            fragment.show(activity.getSupportFragmentManager(), tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The Close button has no listener, so clicking it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_lbl_waiting_room_chat_title)
                .setMessage(R.string.zm_msg_waiting_room_chat_empty)
                .setPositiveButton(R.string.zm_btn_close, null)
                .create();
    }
}
