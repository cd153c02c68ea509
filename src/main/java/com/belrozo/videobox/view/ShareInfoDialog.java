/*
 * Closes the share invitation dialog found under its class-name tag, passing the manager on even
 * when it is null.
 */
package com.belrozo.videobox.view;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * Shows the meeting's invitation to share.
 */
public class ShareInfoDialog extends ZMDialogFragment {

    public static void dismiss(@Nullable FragmentManager fm) {
        dismiss(fm, ShareInfoDialog.class.getName());
    }
}
