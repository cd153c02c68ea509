/*
 * Robolectric tests for the tablet dialog launchers, run on a landscape 1280dp-wide screen. Each
 * test starts from a messenger that holds one group, "g1", titled "Design". Setup resets PTApp,
 * installs that messenger, starts TabletSettingsFragment through TabletHostTest, and records every
 * fragment result posted on three route keys into routed. showOnceAndClose asserts four things: a
 * dialog shows once, it has the expected class, width and title, a second show reuses it, and its
 * close button removes it. The first test then compares the recorded close notices in order. The
 * other tests cover launchers given no session, contact details embedded in the right pane, and
 * routing to a chat and then its thread.
 */
package com.belrozo.videobox.fragment.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.MMCommentActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.ChatAnchorOpener;
import com.belrozo.videobox.fragment.IMSearchTabFragment;
import com.belrozo.videobox.fragment.tablet.TabletHostTest;
import com.belrozo.videobox.fragment.tablet.TabletSettingsFragment;
import com.belrozo.videobox.params.AddrBookArgs;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.mm.MMCommentsFragment;
import com.belrozo.videobox.view.mm.MMContentMessageItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The tablet dialogs, opened from the settings host's panes over the messenger stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TabletDialogsTest {

    private SimpleActivity activity;
    private TabletSettingsFragment host;
    private FragmentManager manager;
    /**
     * Contact built from a buddy with id "sam@x". It is passed unchanged to every launcher that
     * takes a contact.
     */
    private final IMAddrBookItem sam = IMAddrBookItem.fromZoomBuddy(new ZoomBuddy("sam@x", "Sam"));
    /**
     * Filled in arrival order. The tests compare its toString, so both the order and the exact
     * format of each entry matter.
     */
    private final List<String> routed = new ArrayList<>();

    @Before
    public void startHost() {
        // Clears state left by earlier tests before a fresh messenger is installed. The host is
        // started only after the messenger is in place.
        PTApp.reset();
        ZoomMessenger messenger = new ZoomMessenger();
        ZoomGroup group = new ZoomGroup("g1", "Design");
        messenger.groups.put("g1", group);
        PTApp.getInstance().zoomMessenger = messenger;
        // startHost builds SimpleActivity around TabletSettingsFragment and idles the main looper,
        // so the host's panes exist when this returns.
        activity = TabletHostTest.startHost().get();
        host = TabletHostTest.host(activity);
        // Dialogs are shown through the host's child fragment manager. The first test later swaps
        // in the activity's own manager.
        manager = host.getChildFragmentManager();
        // Results posted on any other key are not recorded. The activity is the lifecycle owner,
        // so results are delivered only while it is started.
        listen(manager, "tablet_contacts_fragment_route", "tablet_chats_fragment_route", "TABLET_MM_THREAD_FRAGMENT_ROUTE");
    }

    /**
     * One listener per key. Each entry reads "key action code", for example
     * "tablet_chats_fragment_route fragment_route_close_from_dialog 9". A Bundle without those
     * entries gives null and 0.
     */
    private void listen(FragmentManager fragmentManager, String... keys) {
        for (String key : keys) {
            fragmentManager.setFragmentResultListener(key, activity, (requestKey, result) -> routed.add(requestKey + " "
                    + result.getString("route_action") + " " + result.getInt("route_request_code")));
        }
    }

    /** Shows the dialog twice, checks that one is shown with the title, and closes it. */
    private DialogFragment showOnceAndClose(Runnable show, String tag, Class<?> type, String title) {
        // Idling after the call lets the queued show transaction commit, so the lookup by tag can
        // find it.
        show.run();
        TabletHostTest.idle();
        // If nothing was added under the tag, the lookup returns null and the class check on the
        // next line throws.
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(tag);
        assertSame(type, dialog.getClass());
        Dialog window = dialog.requireDialog();
        assertTrue(window.isShowing());
        // The expected width is 70% of the display width in pixels, truncated to an int. At 1280
        // pixels wide that is 896.
        assertEquals("70% of the screen wide once shown", (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7f),
                window.getWindow().getAttributes().width);
        assertEquals(title, ((TextView) dialog.requireView().findViewById(R.id.txtTitle)).getText().toString());
        // On a tablet the session dialog closes with its close button only.
        assertEquals(dialog instanceof SessionDialog ? View.GONE : View.VISIBLE, dialog.requireView().findViewById(R.id.btnBack).getVisibility());
        // The second show uses the same tag and must keep the existing instance rather than add
        // another dialog.
        show.run();
        TabletHostTest.idle();
        assertSame(dialog, manager.findFragmentByTag(tag));
        // The dialog is closed through its own close button. Idling then finishes the removal
        // before the tag lookup.
        dialog.requireView().findViewById(R.id.btnClose).performClick();
        TabletHostTest.idle();
        assertNull(manager.findFragmentByTag(tag));
        assertFalse(window.isShowing());
        // Returned so a caller can inspect the closed dialog, as the details check of EventBus
        // registration does.
        return dialog;
    }

    @Test
    public void eachDialogOpensOnceWithItsArgumentsAndCloses() {
        // The anchor carries only the session id, which is enough for the threads dialog to find
        // the "Design" group.
        MMContentMessageItem.MMContentMessageAnchorInfo anchor = new MMContentMessageItem.MMContentMessageAnchorInfo();
        anchor.setSessionId("g1");
        showOnceAndClose(() -> ZmDialog.show(manager, 1), "ZMDialogFragment", ZmDialog.class, "");
        showOnceAndClose(() -> ThreadsRouteDialog.showThreadsDialog(manager, anchor, true, 2), "MMThreadsFragment", ThreadsRouteDialog.class, "Design");
        showOnceAndClose(() -> PinHistoryDialog.show(manager, "g1", true, null, 3), "PinHistoryFragment", PinHistoryDialog.class, "Pinned messages in Design");
        showOnceAndClose(() -> AddContactGroupDialog.showAddContactGroup(manager, null, 4), "AddContactGroupFragment", AddContactGroupDialog.class, "Add contact group");
        showOnceAndClose(() -> SetGroupInfoDialog.showSetGroupInfo(manager, "g1", 5), "MMSetGroupInformationFragment", SetGroupInfoDialog.class, "Group information: Design");
        showOnceAndClose(() -> AddBuddySearchDialog.show(manager, 6), "MMAddBuddySearchFragment", AddBuddySearchDialog.class, "Add contacts");
        showOnceAndClose(() -> IMSearchTabDialog.show(manager, "g1", 0, IMSearchTabFragment.TABTYPE.FILES, 7), "IMSearchTabFragment", IMSearchTabDialog.class, "Search Design: FILES");
        showOnceAndClose(() -> GroupDialog.showGroup(manager, "g1"), "MMGroupFragment", GroupDialog.class, "Group Design");
        showOnceAndClose(() -> SessionDialog.showSession(manager, "g1"), "SessionFragment", SessionDialog.class, "Chat Design");
        // None of the first nine dialogs posts on the three watched keys, so nothing has been
        // recorded yet.
        assertEquals("[]", routed.toString());

        // This launcher uses the same tag as ZmDialog. The earlier ZmDialog is already closed, so
        // the lookup finds only the new dialog.
        showOnceAndClose(() -> BuddyRouteDialog.show(manager, "Sam", new Bundle(), "sam@x", "top", 8), "ZMDialogFragment", BuddyRouteDialog.class, "Sam");
        showOnceAndClose(() -> ContactRouteDialog.showContactRouteDialog(manager, null, "sam@x", sam, 9), "ZMDialogFragment", ContactRouteDialog.class, "Sam");
        showOnceAndClose(() -> ChatInfoDialog.showChatInfo(manager, "g1", 10, null), "MMChatInfoFragment", ChatInfoDialog.class, "Chat info: Design");
        showOnceAndClose(() -> ChatInfoDialog.showBuddyChatInfo(manager, sam, "sam@x", 11, null), "MMChatInfoFragment", ChatInfoDialog.class, "Chat info: Sam");
        // Outside a tablet host's panes the contact details open as a window of their own.
        manager = activity.getSupportFragmentManager();
        // The activity's manager listens only on the chats key. The details dialog's close notice,
        // with code 12, is therefore recorded from there.
        listen(manager, "tablet_chats_fragment_route");
        DialogFragment details = showOnceAndClose(() -> AddrBookItemDetailsDialog.show(manager, sam, false, false, null, 12), "AddrBookItemDetailsFragment", AddrBookItemDetailsDialog.class, "Sam");
        // Shown as a dialog and then closed, the details screen is no longer on EventBus. Compare
        // the right-pane case below, where it is registered while shown.
        assertFalse(EventBus.getDefault().isRegistered(details));
        // Each close notice carries the request code given to its launcher. Code 8 is reported on
        // both the contacts key and the chats key. Code 9 appears on chats, codes 10 and 11 on the
        // thread key, and code 12 on chats through the activity's manager.
        assertEquals("[tablet_contacts_fragment_route fragment_route_close_from_dialog 8, tablet_chats_fragment_route fragment_route_close_from_dialog 8, "
                + "tablet_chats_fragment_route fragment_route_close_from_dialog 9, TABLET_MM_THREAD_FRAGMENT_ROUTE fragment_route_close_from_dialog 10, "
                + "TABLET_MM_THREAD_FRAGMENT_ROUTE fragment_route_close_from_dialog 11, tablet_chats_fragment_route fragment_route_close_from_dialog 12]", routed.toString());
    }

    @Test
    public void dialogsWithoutASessionShowNothing() {
        // Three empty sessions are passed: an anchor with no session id, a blank group id and a
        // null session. None of them may add a fragment.
        ThreadsRouteDialog.showThreadsDialog(manager, new MMContentMessageItem.MMContentMessageAnchorInfo(), false, 1);
        GroupDialog.showGroup(manager, "");
        SessionDialog.showSession(manager, null);
        // Idling first means any transaction the launchers queued would have committed before the
        // lookups.
        TabletHostTest.idle();
        assertNull(manager.findFragmentByTag("MMThreadsFragment"));
        assertNull(manager.findFragmentByTag("MMGroupFragment"));
        assertNull(manager.findFragmentByTag("SessionFragment"));
    }

    @Test
    public void contactDetailsFromTheSettingsTabOpenInTheRightPane() {
        // The settings tab in the host's left pane becomes the parent for the details screen.
        Fragment tab = manager.findFragmentByTag("SettingsTabFragment");
        AddrBookItemDetailsDialog.showFromParent(tab, sam, false, true, null, 1);
        TabletHostTest.idle();
        // Opened from the tab, the details are placed in the right container as an embedded
        // fragment, not as a dialog.
        AddrBookItemDetailsDialog details = (AddrBookItemDetailsDialog) manager.findFragmentById(R.id.rightFragmentContainer);
        assertFalse(details.getShowsDialog());
        // The embedded details screen stays registered on EventBus while it is shown.
        assertTrue(EventBus.getDefault().isRegistered(details));
        // An AddrBookArgs event for the same contact is posted while the pane is registered,
        // before the pane is closed.
        EventBus.getDefault().post(new AddrBookArgs(sam));
        details.requireView().findViewById(R.id.btnClose).performClick();
        TabletHostTest.idle();
        assertNull(manager.findFragmentById(R.id.rightFragmentContainer));
        // Closing pops only the pane's entry. The one entry the host holds from startup remains,
        // just as the host tests count it before drive mode opens.
        assertEquals(1, manager.getBackStackEntryCount());
        // Closing the pane also unregisters it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(details));
    }

    @Test
    public void threadRouteOpensTheChatThenItsThreadInTheHost() {
        // The host handles results on the chats key itself, so these routes open panes instead of
        // only being recorded.
        host.registerRouteListener("tablet_chats_fragment_route");
        ThreadsRouteDialog.showContactChatRoute(manager, sam, "sam@x", "", new MMCommentActivity.ThreadUnreadInfo());
        TabletHostTest.idle();
        // With an empty thread id the back stack stays at the host's starting entry.
        assertEquals(1, manager.getBackStackEntryCount());

        ThreadsRouteDialog.showContactChatRoute(manager, sam, "sam@x", "t1", new MMCommentActivity.ThreadUnreadInfo());
        TabletHostTest.idle();
        // With thread id "t1" the count rises to 3, two entries above the start: one for the chat
        // and one for its thread.
        assertEquals(3, manager.getBackStackEntryCount());
        Fragment thread = manager.findFragmentById(R.id.rightFragmentContainer);
        assertTrue(thread instanceof MMCommentsFragment);
        assertEquals("Thread t1", ((TextView) thread.requireView().findViewById(R.id.txtTitle)).getText().toString());
        // One back press pops only the thread and leaves the chat opener in the right pane.
        activity.onBackPressed();
        TabletHostTest.idle();
        assertTrue(manager.findFragmentById(R.id.rightFragmentContainer) instanceof ChatAnchorOpener);
    }
}
