/*
 * A single-choice dialog for the audio route. show stores the current route index in the
 * arguments. onCreateDialog checks that item, hands the tapped index to
 * ConfUiUtil.selectAudioSource, and then closes.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Lets the user pick where the meeting's audio plays: speaker, earpiece, wired headset or
 * Bluetooth, with the current one checked.
 */
public class AudioRouteDialog extends ZMDialogFragment {

    private static final String ARG_ROUTE = "route";

    public static void show(@NonNull FragmentManager fm, int currentRoute) {
        show(new AudioRouteDialog(), fm, currentRoute, AudioRouteDialog.class.getName());
    }

    /**
     * Protected so a subclass can pass its own instance and tag; nothing is shown when shouldShow
     * returns false for that tag.
     */
    protected static void show(@NonNull AudioRouteDialog dialog, @NonNull FragmentManager fm, int currentRoute, @NonNull String tag) {
        if (!shouldShow(fm, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_ROUTE, currentRoute);
        dialog.setArguments(args);
        dialog.show(fm, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(R.array.zm_audio_routes, requireArguments().getInt(ARG_ROUTE), (dialog, which) -> {
                    ConfUiUtil.selectAudioSource(which, requireContext());
                    dismiss();
                })
                .create();
    }
}
