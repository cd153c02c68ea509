/*
 * Presents the add-contact-group screen as a tablet dialog. The static launcher checks
 * ZMDialogFragment.shouldShow for a tag, puts the route target class name and request code into
 * the arguments, and shows the dialog synchronously under that same tag. The lifecycle overrides
 * then take the window from TabletDialogUtil, pad the view's bottom and, for an AlertDialog, make
 * the fragment view the dialog's content.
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
import com.belrozo.videobox.fragment.AddContactGroupFragment;
import com.belrozo.videobox.util.TabletDialogUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A subclass of {@link AddContactGroupFragment} that ensures no multiple dialog instances
 * are created.
 */
public class AddContactGroupDialog extends AddContactGroupFragment {

    public static void showAddContactGroup(
            @Nullable FragmentManager manager,
            @Nullable String targetClassName,
            int requestCode
    ) {
        // The tag checked here must stay equal to the one passed to showNow below, or the check
        // would look for a different fragment than the one shown.
        if (ZMDialogFragment.shouldShow(
                manager,
                "AddContactGroupFragment",
                null
        )) {
            AddContactGroupDialog dialog = new AddContactGroupDialog();
            Bundle bundle = new Bundle();
            bundle.putString("route_target_classname", targetClassName);
            bundle.putInt("route_request_code", requestCode);
            dialog.setArguments(bundle);
            // showNow commits the transaction immediately, so the dialog fragment is attached when
            // this method returns.
            dialog.showNow(manager, "AddContactGroupFragment");
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true) instead of DialogFragment's own dismiss.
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

        // setPadding overwrites all four sides, so any left, top or right padding from the layout
        // is reset to zero.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }
}
