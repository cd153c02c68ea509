/*
 * Presents a contact's screen as a tablet dialog and forwards its result back to the tablet chats
 * route. The launcher puts the jid, the serializable contact, the route target class name and the
 * request code into the arguments and shows the dialog synchronously under the tag it checked.
 * When a result arrives, it is marked with the close-from-dialog action and posted under
 * "tablet_chats_fragment_route". There a TabletBaseFragment route listener would pass it on to
 * handleFragmentRoute, because it is neither an open nor a close action.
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
import com.belrozo.videobox.fragment.ContactFragment;
import com.belrozo.videobox.util.TabletDialogUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A subclass of {@link ContactFragment} that ensures no multiple dialog instances
 * are created.
 */
public class ContactRouteDialog extends ContactFragment {

    public static void showContactRouteDialog(
            @Nullable FragmentManager manager,
            @Nullable String targetClassName,
            String jid,
            IMAddrBookItem contact,
            int requestCode
    ) {
        // The tag is "ZMDialogFragment" rather than a name of this screen, and showNow below must
        // use the same string.
        if (ZMDialogFragment.shouldShow(
                manager,
                "ZMDialogFragment",
                null
        )) {
            ContactRouteDialog dialog = new ContactRouteDialog();
            Bundle bundle = new Bundle();
            bundle.putString("jid", jid);
            bundle.putSerializable("contact", contact);
            bundle.putString("route_target_classname", targetClassName);
            bundle.putInt("route_request_code", requestCode);
            dialog.setArguments(bundle);
            dialog.showNow(manager, "ZMDialogFragment");
        }
    }

    @Override
    public void dismiss() {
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

        // Only the bottom padding is set; left, top and right are reset to zero.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        // A null result is dropped without posting anything.
        if (result == null) {
            return;
        }
        // With no manager of type 1 the result is dropped.
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager != null) {
            // The action is written into the caller's own bundle, overwriting any route_action it
            // already held.
            result.putString("route_action", "fragment_route_close_from_dialog");
            manager.setFragmentResult("tablet_chats_fragment_route", result);
        }
    }
}
