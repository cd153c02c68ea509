package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.ui.dialog.AudioRouteDialog;

/**
 * The audio routes to pick from, as a tip on devices that do not fold.
 */
public class AudioRouteTipDialog extends AudioRouteDialog {

    public static void show(@NonNull FragmentManager fm, int currentRoute) {
        AudioRouteDialog.show(new AudioRouteTipDialog(), fm, currentRoute, AudioRouteTipDialog.class.getName());
    }
}
