/*
 * Opens the IMSearchTabFragment search screen as a dialog for one session, carrying the search
 * type, an optional starting tab and the route request code. Its window comes from
 * TabletDialogUtil, and dismiss finishes the fragment through finishFragment(true).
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
import com.belrozo.videobox.fragment.IMSearchTabFragment;
import com.belrozo.videobox.util.TabletDialogUtil;

import us.zoom.videomeetings.R;

public class IMSearchTabDialog extends IMSearchTabFragment {

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull String sessionId, int searchType, @Nullable TABTYPE tabType, int requestCode) {
        // When shouldShow rejects the manager and tag, the method returns without creating the
        // dialog.
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "IMSearchTabFragment", null)) {
            return;
        }

        IMSearchTabDialog dialog = new IMSearchTabDialog();
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        args.putInt("search_type", searchType);
        // A null tabType leaves tab_type out of the arguments rather than storing it as null, so
        // whatever reads the arguments sees a missing key.
        if (tabType != null) {
            args.putSerializable("tab_type", tabType);
        }

        args.putInt("route_request_code", requestCode);

        dialog.setArguments(args);
        dialog.showNow(fragmentManager, "IMSearchTabFragment");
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
        view.setPadding(0, 0, 0, padding);

        Dialog dialog = getDialog();
        // The padded view is set into the dialog only when the window is an AlertDialog and the
        // fragment is shown as a dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

}
