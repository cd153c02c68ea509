/*
 * Closes the more-actions sheet from anywhere that has a fragment manager, passing the class name
 * as the tag to the inherited dismiss.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * The conference screen's "more" actions.
 */
public class MoreActionSheet extends ZMDialogFragment {

    public static void dismiss(@Nullable FragmentManager fm) {
        dismiss(fm, MoreActionSheet.class.getName());
    }
}
