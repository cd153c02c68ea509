/*
 * Shows the MMGroupFragment screen for one group as a dialog, keyed by the group id argument.
 * showGroup refuses empty ids, onCreateDialog takes its window from TabletDialogUtil, and dismiss
 * finishes the fragment instead of using the inherited dialog dismissal.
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
import com.belrozo.videobox.view.mm.MMGroupFragment;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class GroupDialog extends MMGroupFragment {

    public static void showGroup(@Nullable FragmentManager fragmentManager, @Nullable String groupId) {
        // A null or empty groupId returns before shouldShow is consulted, so no fragment is
        // created for it.
        if (ZmStringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, MMGroupFragment.FRAGMENT_TAG, null)) {
            return;
        }

        GroupDialog dialog = new GroupDialog();
        Bundle args = new Bundle();
        // The key here is group_id, not the groupId used by the chat info and pin history dialogs.
        args.putString("group_id", groupId);

        dialog.setArguments(args);
        dialog.showNow(fragmentManager, MMGroupFragment.FRAGMENT_TAG);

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

        // The view becomes the AlertDialog's content only while the fragment is shown as a dialog;
        // the bottom padding above is applied in both cases.
        Dialog dialog = getDialog();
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
