/*
 * Presents the set-group-information screen as a tablet dialog. The launcher stores the group id
 * under "groupJid" with the request code and shows the dialog synchronously under the tag it
 * checked. Unlike the contact dialogs, it passes no route target class name. The overrides build
 * the window through TabletDialogUtil, add bottom padding and make the view the AlertDialog's
 * content.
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
import com.belrozo.videobox.view.mm.MMSetGroupInformationFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A subclass of {@link MMSetGroupInformationFragment} that ensures no multiple dialog instances
 * are created.
 */
public class SetGroupInfoDialog extends MMSetGroupInformationFragment {

    public static void showSetGroupInfo(@Nullable FragmentManager manager, @NonNull String groupId, int requestCode) {
        // The tag checked here and the tag passed to showNow are the same string and must stay so.
        if (ZMDialogFragment.shouldShow(
                manager,
                "MMSetGroupInformationFragment",
                null
        )) {
            SetGroupInfoDialog dialog = new SetGroupInfoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("groupJid", groupId);
            bundle.putInt("route_request_code", requestCode);
            dialog.setArguments(bundle);
            dialog.showNow(manager, "MMSetGroupInformationFragment");
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is routed through finishFragment(true).
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return TabletDialogUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is moved into the dialog only when it really is an AlertDialog and the fragment
        // is showing as a dialog rather than embedded.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }
}
