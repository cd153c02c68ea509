/*
 * Shows the buddy search screen of MMAddBuddySearchFragment as a dialog. show builds the fragment
 * with its route request code and displays it, onCreateDialog takes the window from
 * TabletDialogUtil, and onViewCreated pads the inflated view and puts it into that window when the
 * window is an AlertDialog.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MMAddBuddySearchFragment;
import com.belrozo.videobox.util.TabletDialogUtil;

import us.zoom.videomeetings.R;

public class AddBuddySearchDialog extends MMAddBuddySearchFragment {

    /**
     * Nothing is created when ZMDialogFragment.shouldShow rejects this manager and tag; otherwise
     * the request code goes into the arguments, and the same tag string is used for both the check
     * and showNow.
     */
    public static void show(@Nullable FragmentManager fragmentManager, int requestCode) {
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "MMAddBuddySearchFragment", null)) {
            return;
        }
        AddBuddySearchDialog dialog = new AddBuddySearchDialog();
        Bundle args = new Bundle();
        args.putInt("route_request_code", requestCode);
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, "MMAddBuddySearchFragment");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return TabletDialogUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int padding =
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        // setPadding replaces all four sides, so any left, top or right padding from the layout
        // becomes zero and only the bottom keeps the small padding.
        view.setPadding(0, 0, 0, padding);

        Dialog dialog = getDialog();
        // When the fragment is embedded instead of shown as a dialog, getShowsDialog is false and
        // the view stays where the host placed it.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }


}
