/*
 * Closes the meeting info, more-action and action sheets in turn, handing each sheet's own dismiss
 * the same fragment manager.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * Closes the conference screen's bottom sheets.
 */
public class BottomSheetHelper {

    public static void dismiss(@Nullable FragmentManager fm) {
        MeetingInfoBottomSheet.dismiss(fm);
        MoreActionBottomSheet.dismiss(fm);
        ConfBottomSheet.dismiss(fm);
    }
}
