/*
 * Robolectric tests of MMSessionFilesFragment, opened through Companion.openFolder from a bare
 * fragment in a ZMActivity. Setup installs a messenger with a group chat "team" and a one-to-one
 * chat "sam@chat", plus a file manager holding three files shared to "team"; tearDown resets
 * PTApp. On a phone each open starts a SimpleActivity, which startNext builds from the recorded
 * intent. A tablet shows launcher dialogs instead. Helpers lay out the RecyclerView so its rows
 * exist, find the first ListView in a dialog or screen, pick choices, and hand activity results
 * back by hand. Tests cover the file, image and whiteboard modes, sort and filter, per-file
 * actions, storage folders, paging, errors, search and tablet dialogs.
 */
package com.belrozo.videobox.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.dialogs.TabletFileDetailLauncher;
import com.belrozo.videobox.fragment.dialogs.TabletFolderLauncher;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The files screen of a chat, opened the way a chat screen opens it, on a chat of the engine
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFilesScreenTest {

    /**
     * The file manager the screen reads. Tests change its contents and check them after actions.
     */
    private ZoomFileContentMgr files;
    private ZMActivity hostActivity;
    private Fragment host;
    /**
     * The files screen under test. It is replaced when a folder opens in a screen of its own.
     */
    private SimpleActivity screen;

    @Before
    public void setUp() {
        ZoomMessenger messenger = new ZoomMessenger();
        // Files whose owner is this id count as the user's own and offer Delete. Those are f1 and
        // f3.
        messenger.myself = new ZoomBuddy("me@chat", "Alex");
        ZoomGroup group = new ZoomGroup("team", "Team");
        messenger.groups.put("team", group);
        ZoomChatSession team = new ZoomChatSession("team");
        team.group = true;
        team.sessionGroup = group;
        messenger.sessions.put("team", team);
        // A second chat. The share test expects it as the only chat offered.
        ZoomChatSession other = new ZoomChatSession("sam@chat");
        messenger.sessions.put("sam@chat", other);
        PTApp.getInstance().zoomMessenger = messenger;
        files = new ZoomFileContentMgr();
        // Type 2 marks the only file the images mode shows. The timestamps 100, 300 and 200 give
        // the newest-first order Photo, Notes, Budget.
        file("f1", "Budget.xlsx", 1, 100, "me@chat");
        file("f2", "Photo.png", 2, 300, "sam@chat");
        file("f3", "Notes.txt", 1, 200, "me@chat");
        PTApp.getInstance().zoomFileContentMgr = files;
        hostActivity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        host = new Fragment();
        // commitNow attaches the host fragment immediately, so openFolder is given an attached
        // fragment.
        hostActivity.getSupportFragmentManager().beginTransaction().add(host, "chat").commitNow();
    }

    @After
    public void tearDown() {
        PTApp.reset();
    }

    /**
     * Every file made here is shared to "team" and appended to the manager's list, so list order
     * is creation order.
     */
    private ZoomFile file(String id, String name, int type, long time, String owner) {
        ZoomFile file = new ZoomFile(id, name);
        file.fileType = type;
        file.timeStamp = time;
        file.ownerJid = owner;
        file.sessionIds.add("team");
        files.files.add(file);
        return file;
    }

    private ZoomFile storageFolder() {
        // Folder "d1" with storage source 1.
        ZoomFile folder = file("d1", "Shared drive", 1, 0, "sam@chat");
        folder.folder = true;
        folder.fileStorageSource = 1;
        ZoomFile plan = file("d1/plan", "Plan.docx", 1, 50, "sam@chat");
        // The file inside has no chat and points at folder "d1" through folderId, so it is listed
        // only inside that folder.
        plan.sessionIds.clear();
        plan.folderId = "d1";
        plan.fileStorageSource = 1;
        plan.locationLink = "https://storage.test/plan";
        return folder;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the last call asked for from the given activity. */
    private static SimpleActivity startNext(Activity from) {
        // Takes the oldest recorded start, so a later call sees the next one, and checks that it
        // targets SimpleActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so the screen receives the extras the caller set.
        SimpleActivity next = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        idle();
        return next;
    }

    private void openFiles(int fileMode) {
        // Opens chat "team" in the given mode. Mode 0 lists files, 1 shows images and 2 shows
        // whiteboards.
        MMSessionFilesFragment.Companion.openFolder(host, "team", fileMode, 1, null);
        screen = startNext(hostActivity);
    }

    private MMSessionFilesFragment fragment() {
        return (MMSessionFilesFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        RecyclerView list = screen.findViewById(R.id.rvItems);
        // The list is measured and laid out at 480 by 800 so the RecyclerView creates its row
        // views. Only rows that fit in that size are children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private List<String> rows() {
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to be a TextView. Any other row type fails the cast.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test by name when no laid-out row has that text.
        throw new AssertionError("no row " + name);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> choices(ListView list) {
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Choices are read through the adapter items' toString.
            choices.add(list.getAdapter().getItem(i).toString());
        }
        return choices;
    }

    /** Picks a choice of the dialog or menu shown last. */
    private static void pick(Dialog dialog, int position) {
        ListView list = listIn(dialog.getWindow().getDecorView());
        // The row view is built from the adapter for that position, and the click passes the
        // position as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The screen that was started for a result hands it back. */
    private void returnResult(Activity started) {
        // The request the screen started for a result is paired with the code and intent the
        // started screen set, then delivered to the screen.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }

    @Test
    public void aChatsFilesOpenNewestFirstWithTheSortAndFilterBar() {
        openFiles(0);

        assertEquals(screen.getString(R.string.zm_mm_lbl_group_files), text(R.id.txtTitle));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panel_listview_content_title).getVisibility());
        // Newest first: 300, 200, 100.
        assertEquals(List.of("Photo.png", "Notes.txt", "Budget.xlsx"), rows());
        assertEquals(screen.getString(R.string.zm_search_sort_by_most_recently_added_212554), text(R.id.sort_by_button));
        assertEquals(View.GONE, screen.findViewById(R.id.txtEmptyView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.authenticateFileStorageLayout).getVisibility());

        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void imagesShowAsAGridWithoutTheSortBar() {
        openFiles(1);

        assertEquals(screen.getString(R.string.zm_mm_lbl_group_images), text(R.id.txtTitle));
        assertEquals(View.GONE, screen.findViewById(R.id.panel_listview_content_title).getVisibility());
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);
        // Only the type 2 file appears, and it is shown in a grid.
        assertEquals(List.of("Photo.png"), rows());
    }

    @Test
    public void aChatWithoutWhiteboardsSaysSo() {
        openFiles(2);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtEmptyView).getVisibility());
        // No file in the chat is a whiteboard, so the empty text names that case.
        assertEquals(screen.getString(R.string.zm_lbl_session_content_no_result_for_whiteboard_in_chat_209757), text(R.id.txtEmptyView));
    }

    @Test
    public void aBlankChatOpensNothing() {
        // A session id that is only a space starts no screen.
        MMSessionFilesFragment.Companion.openFolder(host, " ", 0, 1, null);
        assertNull(shadowOf(hostActivity).getNextStartedActivity());
    }

    @Test
    public void aScreenOpenedWithoutAChatCloses() {
        Intent intent = new Intent().putExtra("fragmentClass", MMSessionFilesFragment.class.getName());
        SimpleActivity empty = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        // With no chat in the intent, the screen finishes itself during setup.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void openingAFileShowsItAndItsUnshareTakesItOutOfTheChat() {
        openFiles(0);

        row("Notes.txt").performClick();
        SimpleActivity viewer = startNext(screen);
        // The for-result record of the viewer start is taken off, and its result is delivered by
        // hand below.
        shadowOf(screen).getNextStartedActivityForResult();
        ViewGroup content = viewer.findViewById(android.R.id.content);
        ViewGroup page = (ViewGroup) content.getChildAt(0);
        assertEquals("Notes.txt", ((TextView) page.getChildAt(0)).getText().toString());
        // The page's second child is the unshare control. It finishes the viewer with action 1 in
        // the result.
        page.getChildAt(1).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("action", 0));

        // The viewer's result intent is passed to the fragment under request code 3001. The
        // fragment removes f3 from "team", and f3 drops out of the list.
        fragment().onActivityResult(3001, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        idle();
        assertEquals(List.of("Photo.png", "Budget.xlsx"), rows());
        assertFalse(files.getFileWithWebFileID("f3").sessionIds.contains("team"));
    }

    @Test
    public void theSortMenuOffersRelevanceAndRecentAndSortsByThePick() {
        openFiles(0);

        screen.findViewById(R.id.sort_by_button).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView choices = listIn(menu.getWindow().getDecorView());
        // The menu offers two choices. Picking Relevance updates the button's text and
        // description.
        assertEquals(List.of("Relevance", "Most recently added"), choices(choices));
        pick(menu, 0);

        assertEquals(screen.getString(R.string.zm_lbl_search_sort_by_relevant_119637), text(R.id.sort_by_button));
        assertEquals(screen.getString(R.string.zm_lbl_search_sort_by_relevant_acc_text_212356),
                screen.findViewById(R.id.sort_by_button).getContentDescription());
        // The relevance order equals the order in which the files were added.
        assertEquals(List.of("Budget.xlsx", "Photo.png", "Notes.txt"), rows());
        assertFalse(menu.isShowing());
    }

    @Test
    public void theFiltersKeepOneFileTypeInAGrid() {
        openFiles(0);

        screen.findViewById(R.id.filters_btn).performClick();
        SimpleActivity filters = startNext(screen);
        ListView types = (ListView) ((ViewGroup) filters.findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 of the filter screen's type list is picked, and its result is then handed
        // back to the files screen.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        returnResult(filters);

        assertEquals(List.of("Photo.png"), rows());
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);
        // The button shows the count of active filters, here 1.
        assertEquals("Filters (1)", text(R.id.filters_btn));
    }

    @Test
    public void myOwnFileCanBeSharedOrDeletedAndDeleteRemovesIt() {
        openFiles(0);

        row("Budget.xlsx").performLongClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        // An own file offers Share and Delete. Delete, at position 1, removes it from both the
        // list and the manager.
        assertEquals(List.of("Share", "Delete"), choices(listIn(actions.getWindow().getDecorView())));
        pick(actions, 1);

        assertEquals(List.of("Photo.png", "Notes.txt"), rows());
        assertNull(files.getFileWithWebFileID("f1"));
    }

    @Test
    public void anotherOnesFileCanOnlyBeSharedAndSharingPutsItInThePickedChat() {
        openFiles(0);

        row("Photo.png").performLongClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        // Another person's file offers Share only.
        assertEquals(List.of("Share"), choices(listIn(actions.getWindow().getDecorView())));
        pick(actions, 0);
        SimpleActivity detail = startNext(screen);
        ListView chats = listIn(detail.findViewById(android.R.id.content));
        // "team" is not offered, because the file is already in it.
        assertEquals(List.of("sam@chat"), choices(chats));
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        returnResult(detail);

        assertTrue(files.getFileWithWebFileID("f2").sessionIds.contains("sam@chat"));
    }

    @Test
    public void aFileThatCannotBeDeletedSaysSo() {
        openFiles(0);
        row("Budget.xlsx").performLongClick();
        // The file is deleted behind the open menu, so the menu's delete fails and a toast reports
        // it.
        files.deleteFile("f1");
        pick(ShadowDialog.getLatestDialog(), 1);

        assertEquals(screen.getString(R.string.zm_msg_delete_file_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledUploadHasNoFileMenu() {
        ZoomFile upload = file("f4", "Upload.txt", 1, 400, "me@chat");
        upload.pending = true;
        upload.reqId = "r4";
        // A pending file whose request id is in the cancelled set. The cancelled set is a
        // singleton, so it is cleared in finally for later tests.
        FileTransferManager.get().canceledRequests.add("r4");
        try {
            openFiles(0);
            Dialog before = ShadowDialog.getLatestDialog();
            // The long click is consumed but opens no menu, so the latest dialog is unchanged.
            assertTrue(row("Upload.txt").performLongClick());
            assertEquals(before, ShadowDialog.getLatestDialog());
        } finally {
            FileTransferManager.get().canceledRequests.clear();
        }
    }

    @Test
    public void noFileMenuWhileFileTransferIsDisabled() {
        // PTApp.reset in tearDown clears this flag for later tests.
        PTApp.getInstance().fileTransferDisabled = true;
        openFiles(0);
        Dialog before = ShadowDialog.getLatestDialog();

        assertTrue(row("Budget.xlsx").performLongClick());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStorageFolderOpensInItsOwnScreenBehindTheStorageSignIn() {
        storageFolder();
        // With a sign-in address set, the sign-in banner shows, and its button starts a view of
        // that address.
        files.storageAuthUrl = "https://storage.test/sign-in";
        openFiles(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.authenticateFileStorageLayout).getVisibility());
        assertEquals("Sign in to external storage to view its files", text(R.id.authTypeTextView));
        screen.findViewById(R.id.authFileStorageButton).performClick();
        assertEquals("https://storage.test/sign-in", shadowOf(screen).getNextStartedActivity().getDataString());

        row("Shared drive").performClick();
        Activity filesScreen = screen;
        // The folder opens in a new screen. The earlier screen is kept as filesScreen.
        screen = startNext(filesScreen);
        assertEquals("Shared drive", text(R.id.txtTitle));
        // Inside a storage folder the search field is hidden, and Alphabetical takes Relevance's
        // place in the sort menu.
        assertEquals(View.GONE, screen.findViewById(R.id.edtSearch).getVisibility());
        assertEquals(List.of("Plan.docx"), rows());
        screen.findViewById(R.id.sort_by_button).performClick();
        idle();
        Dialog sortMenu = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Alphabetical", "Most recently added"), choices(listIn(sortMenu.getWindow().getDecorView())));
        sortMenu.dismiss();

        row("Plan.docx").performClick();
        Dialog signIn = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) signIn).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://storage.test/sign-in", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSignedInStorageFileOpensItsOwnLink() {
        // No sign-in address is set here, so the file opens its own location link.
        storageFolder();
        openFiles(0);
        row("Shared drive").performClick();
        screen = startNext(screen);

        row("Plan.docx").performClick();
        assertEquals("https://storage.test/plan", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLongListLoadsItsNextPageAtTheEnd() {
        // These 25 files plus the 3 from setup make 28.
        for (int i = 0; i < 25; i++) {
            file("p" + i, String.format("Page %02d.txt", i), 1, 1000 + i, "sam@chat");
        }
        openFiles(0);
        RecyclerView list = list();
        // The first page holds 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        // Laying out again places row 19 before the end check runs. Loading the rest brings the
        // count to 28.
        list();
        fragment().loadMoreIfAtEnd(list);
        assertEquals(28, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutTheFileEngineTheScreenShowsTheErrorAndRetries() {
        // With no file manager the screen shows the error view and an unknown-error toast.
        PTApp.getInstance().zoomFileContentMgr = null;
        openFiles(0);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtLoadingError).getVisibility());
        assertEquals(screen.getString(R.string.zm_msg_error_message_unknown_error_212554), ShadowToast.getTextOfLatestToast());

        PTApp.getInstance().zoomFileContentMgr = files;
        // Once the manager is back, tapping the error view retries and lists all three files.
        screen.findViewById(R.id.txtLoadingError).performClick();
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.txtLoadingError).getVisibility());
        assertEquals(3, rows().size());
    }

    @Test
    public void searchOpensOnlyWhenSignedIn() {
        openFiles(0);
        screen.findViewById(R.id.edtSearch).performClick();
        // While not signed in, search starts nothing. With webSignedOn set it opens a search
        // screen titled with the chat's name.
        assertNull(shadowOf(screen).getNextStartedActivity());

        PTApp.getInstance().webSignedOn = true;
        screen.findViewById(R.id.edtSearch).performClick();
        SimpleActivity search = startNext(screen);
        assertTrue(((TextView) search.findViewById(R.id.txtTitle)).getText().toString().contains("Team"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheFilesOpenAsADialog() {
        // At sw600dp openFolder starts no activity. It shows TabletFolderLauncher in the host
        // activity's manager, tagged with its class name.
        MMSessionFilesFragment.Companion.openFolder(host, "team", 0, 1, null);
        idle();

        TabletFolderLauncher dialog = (TabletFolderLauncher) hostActivity.getSupportFragmentManager()
                .findFragmentByTag(TabletFolderLauncher.class.getName());
        assertTrue(dialog.getShowsDialog());
        View root = dialog.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnClose).getVisibility());
        // The dialog closes with its close button, and its back button is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.btnBack).getVisibility());
        root.findViewById(R.id.btnClose).performClick();
        idle();
        assertNull(hostActivity.getSupportFragmentManager().findFragmentByTag(TabletFolderLauncher.class.getName()));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletAFileIsSharedFromADialog() {
        MMSessionFilesFragment.Companion.openFolder(host, "team", 0, 1, null);
        idle();
        TabletFolderLauncher dialog = (TabletFolderLauncher) hostActivity.getSupportFragmentManager()
                .findFragmentByTag(TabletFolderLauncher.class.getName());
        RecyclerView list = dialog.requireView().findViewById(R.id.rvItems);
        // The same manual layout as list(), so the dialog's rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The first row is the newest file, f2. Share is choice 0.
        list.getChildAt(0).performLongClick();
        pick(ShadowDialog.getLatestDialog(), 0);

        // Sharing shows TabletFileDetailLauncher, whose first chat is "sam@chat". Picking it adds
        // that chat to f2.
        Fragment detail = hostActivity.getSupportFragmentManager().findFragmentByTag(TabletFileDetailLauncher.class.getName());
        ListView chats = listIn(detail.requireView());
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        idle();
        assertTrue(files.getFileWithWebFileID("f2").sessionIds.contains("sam@chat"));
    }
}
