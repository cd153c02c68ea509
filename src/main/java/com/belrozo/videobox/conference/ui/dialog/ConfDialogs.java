package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A conference dialog about a user, closed when that user is me.
 */
public class ConfDialogs extends ZMDialogFragment {

    public static void dismiss(@Nullable FragmentManager fm) {
        dismiss(fm, ConfDialogs.class.getName());
    }
}
