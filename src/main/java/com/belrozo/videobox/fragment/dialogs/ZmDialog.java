/*
 * Shows a plain RoutedFragment as a dialog whose only argument is the route request code. The
 * window comes from TabletDialogUtil, onViewCreated puts the padded view into it when it is an
 * AlertDialog shown as a dialog, and dismiss ends the fragment with finishFragment(true).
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
import com.belrozo.videobox.util.TabletDialogUtil;

import us.zoom.videomeetings.R;

public class ZmDialog extends com.belrozo.videobox.fragment.RoutedFragment {

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode) {
        // Uses the ZMDialogFragment tag that BuddyRouteDialog also uses; a rejected check returns
        // before any fragment is created.
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
            return;
        }
        ZmDialog dialog = new ZmDialog();
        Bundle args = new Bundle();
        args.putInt("route_request_code", requestCode);
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, "ZMDialogFragment");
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
        // setPadding replaces every side, so only the small bottom padding remains.
        view.setPadding(0, 0, 0, padding);

        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }

    @Override
    public void dismiss() {
        // Overrides the dialog's own dismissal so that closing runs through the routed fragment's
        // finish path.
        finishFragment(true);
    }
}
