/*
 * Shows the BuddyRouteFragment screen as a dialog built by TabletDialogUtil, passing the title,
 * buddy JID, indicator data and routing fields as arguments. When the screen delivers a result,
 * the same bundle is posted to both the contacts and the chats tablet routes.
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
import com.belrozo.videobox.fragment.BuddyRouteFragment;
import com.belrozo.videobox.util.TabletDialogUtil;

import us.zoom.videomeetings.R;

public class BuddyRouteDialog extends BuddyRouteFragment {

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String buddyTitle, @Nullable Bundle indicatorData, @Nullable String email, String topAction, int requestCode) {
        // Uses the same tag string as ZmDialog, so both dialogs go through shouldShow and showNow
        // under one tag.
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
            return;
        }

        BuddyRouteDialog dialog = new BuddyRouteDialog();
        Bundle args = new Bundle();
        if (indicatorData != null) {
            args.putBundle("EXTRA_DATA", indicatorData);
            // indicatorData is stored twice, nested under EXTRA_DATA and flattened into the top
            // level. The puts that follow win on any shared key: if indicatorData holds
            // EXTRA_TITLE "A" and buddyTitle is "B", the top-level EXTRA_TITLE is "B" while the
            // nested copy still reads "A".
            args.putAll(indicatorData);
        }
        args.putString("EXTRA_TITLE", buddyTitle);
        args.putString("EXTRA_BUDDY_JID", email);
        args.putString("route_target_classname", topAction);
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
        view.setPadding(0, 0, 0, padding);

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

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        // Besides a null bundle, results that arrive after the fragment is detached are ignored.
        if (bundle == null || !isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager != null) {
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            // One bundle object, already carrying route_action, is set for both keys in turn.
            fragmentManager.setFragmentResult("tablet_contacts_fragment_route", bundle);
            fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle);
        }
    }
}
