/*
 * Shows PinHistoryFragment as a dialog for one group or one-to-one session. show always stores the
 * session id under session and then fills either the group keys or the buddy keys, so the screen
 * receives the id in both forms.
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
import com.belrozo.videobox.fragment.PinHistoryFragment;
import com.belrozo.videobox.util.TabletDialogUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import us.zoom.videomeetings.R;

public class PinHistoryDialog extends PinHistoryFragment {

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull String sessionid, boolean isGroup, @Nullable IMAddrBookItem item, int requestCode) {
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "PinHistoryFragment", null)) {
            return;
        }
        PinHistoryDialog pinHistoryDialog = new PinHistoryDialog();
        Bundle args = new Bundle();
        args.putString("session", sessionid);
        // Example: isGroup true with sessionid g1 gives session=g1, groupId=g1, isGroup=true; in
        // this branch the item is ignored even when it is non-null.
        if (isGroup) {
            args.putString("groupId", sessionid);
            args.putBoolean("isGroup", true);
        } else {
            // A null item leaves contact out of the arguments; buddyId and isGroup false are
            // written either way.
            if (item != null) {
                args.putSerializable("contact", item);
            }
            args.putString("buddyId", sessionid);
            args.putBoolean("isGroup", false);
        }
        args.putInt("route_request_code", requestCode);

        pinHistoryDialog.setArguments(args);
        pinHistoryDialog.showNow(fragmentManager, "PinHistoryFragment");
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
        // Only the bottom keeps padding, since setPadding resets the other three sides to zero.
        view.setPadding(0, 0, 0, padding);

        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) rather than the inherited dialog dismissal.
        finishFragment(true);
    }

}
