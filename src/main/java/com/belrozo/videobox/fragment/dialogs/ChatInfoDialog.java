/*
 * Shows MMChatInfoFragment as a dialog for either a group chat or a one-to-one buddy chat, chosen
 * by the isGroup argument that each factory sets. Both factories pass the route request code and
 * the calling class name. Results from the screen are forwarded to the tablet thread route with a
 * close action added.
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
import com.belrozo.videobox.fragment.MMChatInfoFragment;
import com.belrozo.videobox.util.TabletDialogUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import us.zoom.videomeetings.R;

public class ChatInfoDialog extends MMChatInfoFragment {

    /**
     * Group form: the session id is stored as groupId and no contact is attached. Nothing is shown
     * when shouldShow rejects the manager and tag.
     */
    public static void showChatInfo(@Nullable FragmentManager fragmentManager, String sessionId, int requestCode, String sourceClass) {
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "MMChatInfoFragment", null)) {
            return;
        }
        ChatInfoDialog chatInfoFragment = new ChatInfoDialog();
        Bundle args = new Bundle();
        args.putBoolean("isGroup", true);
        args.putString("groupId", sessionId);
        args.putInt("route_request_code", requestCode);
        args.putString("route_target_classname", sourceClass);
        chatInfoFragment.setArguments(args);
        chatInfoFragment.showNow(fragmentManager, "MMChatInfoFragment");
    }


    /**
     * Buddy form: the session id is stored as buddyId and the contact item goes in under contact,
     * alongside isGroup false. Both factories share the MMChatInfoFragment tag.
     */
    public static void showBuddyChatInfo(@Nullable FragmentManager fragmentManager, IMAddrBookItem data, String sessionId, int requestCode, String sourceClass) {
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "MMChatInfoFragment", null)) {
            return;
        }
        ChatInfoDialog chatInfoFragment = new ChatInfoDialog();
        Bundle args = new Bundle();
        args.putBoolean("isGroup", false);
        args.putString("buddyId", sessionId);
        args.putSerializable("contact", data);
        args.putInt("route_request_code", requestCode);
        args.putString("route_target_classname", sourceClass);
        chatInfoFragment.setArguments(args);
        chatInfoFragment.showNow(fragmentManager, "MMChatInfoFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return TabletDialogUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        // A null result is dropped; otherwise the caller's bundle gains route_action and is
        // forwarded under TABLET_MM_THREAD_FRAGMENT_ROUTE when getFragmentManagerByType(1) yields
        // a manager.
        if (bundle == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager != null) {
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            fragmentManager.setFragmentResult("TABLET_MM_THREAD_FRAGMENT_ROUTE", bundle);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int padding =
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        // setPadding overwrites all four sides, leaving only the small bottom padding.
        view.setPadding(0, 0, 0, padding);

        Dialog dialog = getDialog();
        // Only a fragment shown as a dialog with an AlertDialog window gets the view set as that
        // dialog's content.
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
