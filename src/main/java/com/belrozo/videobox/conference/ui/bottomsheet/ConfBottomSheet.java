/*
 * A dialog fragment for the conference action sheet, known to its fragment manager by its class
 * name.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * The conference screen's sheet of actions.
 */
public class ConfBottomSheet extends ZMDialogFragment {

    /**
     * Passes the class name as the tag to the base class's dismiss, so the sheet is found under
     * that tag.
     */
    public static void dismiss(@Nullable FragmentManager fm) {
        dismiss(fm, ConfBottomSheet.class.getName());
    }
}
