package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * The conference screen's "more" actions as a bottom sheet.
 */
public class MoreActionBottomSheet extends ZMDialogFragment {

    public static void dismiss(@Nullable FragmentManager fm) {
        dismiss(fm, MoreActionBottomSheet.class.getName());
    }
}
