package com.belrozo.videobox.view;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * Tells how the meeting is encrypted.
 */
public class EncryptionInfoDialog extends ZMDialogFragment {

    public static void dismiss(@Nullable FragmentManager fm) {
        dismiss(fm, EncryptionInfoDialog.class.getName());
    }
}
