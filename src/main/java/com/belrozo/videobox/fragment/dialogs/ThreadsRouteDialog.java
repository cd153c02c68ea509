/*
 * Opens chat threads on tablets in two ways. showThreadsDialog shows this ChatAnchorOpener
 * subclass as a dialog, using arguments from ChatAnchorOpener.buildArgs plus a request code and a
 * show-from-chat flag. The two route methods instead post a pair of bundles to both the search and
 * the chats route keys. The first bundle opens ChatAnchorOpener for the session and the second
 * opens MMCommentsFragment for the thread. A TabletBaseFragment listener turns each
 * "fragment_route_open" bundle into a fragment by reflection on "route_classname" and stacks it in
 * the right pane.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.MMCommentActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.ChatAnchorOpener;
import com.belrozo.videobox.util.TabletDialogUtil;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.mm.MMCommentsFragment;
import com.belrozo.videobox.view.mm.MMContentMessageItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * A subclass of {@link ChatAnchorOpener} that ensures no multiple dialog instances
 * are created.
 */
public class ThreadsRouteDialog extends ChatAnchorOpener {

    @Override
    public void dismiss() {
        // finishFragment(true) takes the place of DialogFragment's own dismiss behaviour.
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

        // Only the bottom padding is kept; left, top and right are set to zero.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }

    public static void showThreadsDialog(
            @Nullable FragmentManager manager,
            @NonNull MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo,
            boolean showChatAnchor,
            int requestCode
    ) {
        // "MMThreadsFragment" is both the tag checked here and the tag the dialog is shown under.
        if (ZMDialogFragment.shouldShow(
                manager,
                "MMThreadsFragment",
                null
        )) {
            ThreadsRouteDialog dialog = new ThreadsRouteDialog();
            Bundle bundle = ChatAnchorOpener.buildArgs(anchorInfo);
            // When buildArgs yields null, the dialog instance just created is discarded and
            // nothing is shown.
            if (bundle == null) {
                return;
            }
            bundle.putInt("route_request_code", requestCode);
            bundle.putBoolean("show_from_chat", showChatAnchor);
            dialog.setArguments(bundle);
            dialog.showNow(manager, "MMThreadsFragment");
        }
    }

    public static void showContactChatRoute(
            @Nullable FragmentManager manager,
            @Nullable IMAddrBookItem sessionBuddy,
            @Nullable String sessionId,
            @Nullable String threadId,
            @NonNull MMCommentActivity.ThreadUnreadInfo unreadInfo
    ) {
        // An empty or null session or thread id ends the call before any bundle is built.
        if (ZmStringUtils.isEmptyOrNull(sessionId) || ZmStringUtils.isEmptyOrNull(threadId)) {
            return;
        }
        if (manager == null) {
            return;
        }
        Bundle anchorBundle = new Bundle();
        anchorBundle.putBoolean("isGroup", false);
        anchorBundle.putBoolean("saveOpenTime", true);
        anchorBundle.putSerializable("contact", sessionBuddy);
        anchorBundle.putString("buddyId", sessionId);
        anchorBundle.putString("route_classname", ChatAnchorOpener.class.getName());
        anchorBundle.putString("route_action", "fragment_route_open");
        anchorBundle.putBoolean("fragment_route_args_returnable", true);
        // Clearing the whole stack makes TabletBaseFragment.addFragmentOnTop pop to the tab root
        // before adding the chat. The chat and then the thread therefore sit directly above the
        // tab's left screen.
        anchorBundle.putBoolean("fragment_route_args_clear_all_stack", true);
        Bundle threadBundle = new Bundle();
        threadBundle.putBoolean("isGroup", false);
        threadBundle.putSerializable("contact", sessionBuddy);
        threadBundle.putString("threadId", threadId);
        threadBundle.putString("buddyId", sessionId);
        // The unread info is put only when present, so a receiver otherwise reads null for
        // "ThreadUnreadInfo".
        if (unreadInfo != null) {
            threadBundle.putSerializable("ThreadUnreadInfo", unreadInfo);
        }
        threadBundle.putString("route_classname", MMCommentsFragment.class.getName());
        threadBundle.putString("route_action", "fragment_route_open");
        // Both bundles are returnable, so each gets a back stack entry, and popTopFragment can
        // close the thread and then the chat in turn.
        threadBundle.putBoolean("fragment_route_args_returnable", true);
        // The chat bundle goes first so that the thread lands on top of it. While a key has no
        // started listener, FragmentManager keeps only the latest result per key, so only the
        // thread bundle would then be delivered.
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", anchorBundle);
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", threadBundle);
        manager.setFragmentResult("tablet_chats_fragment_route", anchorBundle);
        manager.setFragmentResult("tablet_chats_fragment_route", threadBundle);
    }

    public static void showGroupChatRoute(
            @Nullable FragmentManager manager,
            @Nullable String sessionId,
            @Nullable String threadId,
            @NonNull MMCommentActivity.ThreadUnreadInfo unreadInfo
    ) {
        if (ZmStringUtils.isEmptyOrNull(sessionId) || ZmStringUtils.isEmptyOrNull(threadId)) {
            return;
        }
        if (manager == null) {
            return;
        }
        Bundle anchorBundle = new Bundle();
        anchorBundle.putBoolean("isGroup", true);
        anchorBundle.putBoolean("saveOpenTime", true);
        anchorBundle.putString("groupId", sessionId);
        anchorBundle.putString("route_classname", ChatAnchorOpener.class.getName());
        anchorBundle.putString("route_action", "fragment_route_open");
        // Unlike the contact route, the group chat bundle does not clear the stack, so it is
        // stacked above whatever the right pane already shows.
        anchorBundle.putBoolean("fragment_route_args_returnable", true);
        Bundle threadBundle = new Bundle();
        threadBundle.putBoolean("isGroup", true);
        threadBundle.putString("groupId", sessionId);
        threadBundle.putString("threadId", threadId);
        if (unreadInfo != null) {
            threadBundle.putSerializable("ThreadUnreadInfo", unreadInfo);
        }
        threadBundle.putString("route_classname", MMCommentsFragment.class.getName());
        threadBundle.putString("route_action", "fragment_route_open");
        threadBundle.putBoolean("fragment_route_args_returnable", true);
        // Posted in the same chat-then-thread order, to the same two keys, as the contact route.
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", anchorBundle);
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", threadBundle);
        manager.setFragmentResult("tablet_chats_fragment_route", anchorBundle);
        manager.setFragmentResult("tablet_chats_fragment_route", threadBundle);
    }
}
