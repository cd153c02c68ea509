/*
 * Robolectric tests that drive the conference screen from ConfScreenTestBase through the panels a
 * user in silent mode sees: on hold, no host and waiting room. Each test sets fields on the fake
 * `me`, `status` and `engine` objects, calls start(), then pushes values into live data channels
 * and asserts on view visibility, texts, dialogs and fragments. The asserts show that the screen
 * reads those fields only when it starts or when a post arrives, so a field must change before the
 * post that should reveal it. waitingRoom() builds the shared waiting room setup, and the @After
 * hook resets a singleton flag that one test sets.
 */
package com.belrozo.videobox.conference.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.GuestRoleVerifyResult;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.controls.MeetingTitleContainer;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conflogic.manager.BoManager;
import com.belrozo.videobox.fragment.WaitingRoomChatDisabledFragment;
import com.belrozo.videobox.fragment.WaitingRoomChatFragment;
import com.belrozo.videobox.module.conf.CameraControlHelper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class SilentPanelsTest extends ConfScreenTestBase {

    /**
     * Puts the user in silent mode with a waiting room on entry and installs a splash titled
     * "Welcome". The splash is returned and is the same object held by getConfInst(), so a test
     * can change its description, title or video state after start() and see the change at the
     * next post.
     */
    private ConfAppProtos.CmmWaitingRoomSplashData waitingRoom() {
        me.inSilentMode = true;
        engine.getConfContext().waitingRoomOnEntry = true;
        ConfAppProtos.CmmWaitingRoomSplashData splash = new ConfAppProtos.CmmWaitingRoomSplashData();
        splash.title = "Welcome";
        engine.getConfInst().waitingRoomSplashData = splash;
        return splash;
    }

    /**
     * Typed as ViewGroup so callers can search the panel's own children, which keeps lookups such
     * as R.id.right scoped to one panel when several panels hold views with the same id.
     */
    private ViewGroup panel(int id) {
        return view(id);
    }

    @After
    public void leavePictureInPicture() {
        // CameraControlHelper is a process-wide singleton, and
        // silentModeShowsExactlyOnePanelByTheMeetingsState turns picture-in-picture on, so it is
        // turned off after every test to keep that state out of the next one.
        CameraControlHelper.getInstance().setInPipMode(false);
    }

    @Test
    public void silentModeShowsExactlyOnePanelByTheMeetingsState() {
        // With neither a host lock nor a waiting room set, silent mode falls to the on-hold panel.
        me.inSilentMode = true;
        start();
        assertEquals(View.VISIBLE, view(R.id.onHoldView).getVisibility());
        assertEquals(View.GONE, view(R.id.vNoHostView).getVisibility());
        assertEquals(View.GONE, view(R.id.vWaitingRoomView).getVisibility());

        // Locking out non-hosts only takes effect on the next post; after it the no-host panel
        // replaces on-hold.
        status.nonHostLocked = true;
        liveData().getMainLiveData(182).setValue(Boolean.TRUE);
        assertEquals(View.GONE, view(R.id.onHoldView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.vNoHostView).getVisibility());

        status.nonHostLocked = false;
        // Both the waiting room flag and picture-in-picture are set before the post, so the
        // waiting room panel is checked in its picture-in-picture layout.
        engine.getConfContext().waitingRoomOnEntry = true;
        CameraControlHelper.getInstance().setInPipMode(true);
        liveData().getMainLiveData(8).setValue(Boolean.TRUE);
        assertEquals(View.VISIBLE, view(R.id.vWaitingRoomView).getVisibility());
        assertEquals(View.GONE, view(R.id.vNoHostView).getVisibility());
        // In picture-in-picture the silent-mode tip layer is INVISIBLE rather than GONE, so it
        // keeps its layout space, and the wait message moves into txtPipStatus.
        assertEquals(View.INVISIBLE, view(R.id.tipLayerForSilentMode).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.txtPipStatus).getVisibility());
        assertEquals("Please wait, the meeting host will let you in soon", text(R.id.txtPipStatus));
    }

    @Test
    public void noHostAndOnHoldPanelsShowTheTitleAndLeave() {
        me.inSilentMode = true;
        status.nonHostLocked = true;
        start();
        // The topic "Weekly sync" and the number line "VideoBox" come from the base fixture's
        // meeting data, not from this test.
        ViewGroup noHost = panel(R.id.vNoHostView);
        assertEquals("Weekly sync", ((android.widget.TextView) noHost.findViewById(R.id.txtMeetingTopic)).getText().toString());
        assertEquals("VideoBox", ((android.widget.TextView) noHost.findViewById(R.id.txtMeetingNumber)).getText().toString());
        noHost.findViewById(R.id.right).performClick();
        idle();
        assertEquals("Leave meeting?", dialogTitle());
        // Dismissed so that the next leave prompt, from the on-hold panel, is the one
        // latestDialog() returns.
        latestDialog().dismiss();

        status.nonHostLocked = false;
        liveData().getMainLiveData(182).setValue(Boolean.TRUE);
        panel(R.id.onHoldView).findViewById(R.id.right).performClick();
        idle();
        assertEquals("Leave meeting?", dialogTitle());
    }

    @Test
    public void onHoldAnnouncesSilentModeToAScreenReader() {
        // Turns on a screen reader so the shadow AccessibilityManager records the events the
        // screen sends.
        AccessibilityManager am = screenReaderOn();
        me.inSilentMode = true;
        status.nonHostLocked = true;
        start();
        // Starting on no-host and then posting makes the screen move to on-hold after start(), and
        // that change is what must send a TYPE_ANNOUNCEMENT whose text contains "You are on hold".
        status.nonHostLocked = false;
        liveData().getMainLiveData(182).setValue(Boolean.TRUE);
        assertTrue(shadowOf(am).getSentAccessibilityEvents().stream().anyMatch(event ->
                event.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT
                        && event.getText().toString().contains("You are on hold")));
    }

    @Test
    public void theTitleBarFollowsEncryptionAndBreakoutAndOpensMeetingInfo() {
        waitingRoom();
        engine.getConfContext().confEncryptionAlg = 1;
        start();
        ViewGroup topBar = panel(R.id.vWaitingRoomView).findViewById(R.id.topbar);
        // A fresh MeetingTitleContainer is bound to the waiting room top bar, so its icons and
        // texts are the ones asserted below.
        MeetingTitleContainer title = new MeetingTitleContainer();
        title.attachTo(topBar);
        title.updateTitleView(true, true);
        ImageView encryption = topBar.findViewById(R.id.encryption);
        // With confEncryptionAlg set to 1, the encryption icon is built from ic_encryption_ecb,
        // which the shadow drawable reports as its source resource.
        assertEquals(R.drawable.ic_encryption_ecb, shadowOf(encryption.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_drop_down, shadowOf(((ImageView) topBar.findViewById(R.id.dropDown)).getBackground()).getCreatedFromResId());
        topBar.performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(
                com.belrozo.videobox.conference.ui.bottomsheet.MeetingInfoBottomSheet.class.getName()));

        // Value 2 together with unencryptedData switches the icon to ic_unencrypted and hides it;
        // the drawable still changes even though the view is GONE.
        engine.getConfContext().confEncryptionAlg = 2;
        status.unencryptedData = true;
        title.updateTitleView(false, false);
        assertEquals(R.drawable.ic_unencrypted, shadowOf(encryption.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, encryption.getVisibility());

        // A breakout room name replaces the number line, and an end-to-end encrypted meeting then
        // replaces the room name with its own label.
        BoManager.getInstance().inBOMeeting = true;
        BoManager.getInstance().myBOMeetingName = "Room 2";
        title.updateTitleView(false, false);
        assertEquals("Room 2", ((android.widget.TextView) topBar.findViewById(R.id.txtMeetingNumber)).getText().toString());
        engine.getConfContext().e2eEncMeeting = true;
        title.updateTitleView(false, false);
        assertEquals("End-to-end encrypted meeting", ((android.widget.TextView) topBar.findViewById(R.id.txtMeetingNumber)).getText().toString());
    }

    @Test
    public void waitingRoomLaysOutTheHostsTextAndOpensItsChat() {
        ConfAppProtos.CmmWaitingRoomSplashData splash = waitingRoom();
        splash.description = "Back in five";
        engine.getConfContext().waitingRoomChatEnabled = true;
        engine.getConfContext().reportIssueEnabled = true;
        // The bubble shows how many indexes are in the array, not their values: two entries give
        // "2".
        engine.getConfInst().unreadChatMessageIndexes = new int[] {3, 4};
        start();
        ViewGroup room = panel(R.id.vWaitingRoomView);
        assertEquals("Welcome", text(R.id.txtTitle));
        assertEquals("Back in five", text(R.id.txtDescription));
        assertEquals("Weekly sync", text(R.id.meetingTopic));
        assertEquals("2", text(R.id.txtBubble));
        assertEquals(View.VISIBLE, view(R.id.ivBubble).getVisibility());
        // The limit is 60 dp turned into pixels; at a density of 2.0, for example, the padding
        // must stay below 120 px.
        assertTrue(room.findViewById(R.id.panelDescriptionView).getPaddingBottom() < 60 * activity.getResources().getDisplayMetrics().density);

        tap(R.id.ivBubble);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(WaitingRoomChatFragment.class.getName()));
        // The chat flag is read again at tap time, so the same bubble opens the disabled-chat
        // fragment once it is false.
        engine.getConfContext().waitingRoomChatEnabled = false;
        tap(R.id.txtBubble);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(WaitingRoomChatDisabledFragment.class.getName()));

        tap(R.id.ivReport);
        assertEquals("Report a problem", dialogTitle());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the report dialog files exactly one issue report through the conference
        // manager.
        assertEquals(1, engine.getConfMgr().issueReports);

        // With both splash texts null, the title falls back to the standard wait message and the
        // description view is hidden once the post makes the panel re-read the splash.
        splash.description = null;
        splash.title = null;
        liveData().getMainLiveData(148).setValue(Boolean.TRUE);
        assertEquals("Please wait, the meeting host will let you in soon", text(R.id.txtTitle));
        assertEquals(View.GONE, view(R.id.txtDescription).getVisibility());
        tap(R.id.btnLeave);
        assertEquals("Leave meeting?", dialogTitle());
    }

    @Test
    public void waitingRoomVideoLoadsFailsReloadsAndLoops() throws IOException {
        ConfAppProtos.CmmWaitingRoomSplashData splash = waitingRoom();
        splash.videoDownloadStatus = ConfAppProtos.CmmWaitingRoomSplashData.VIDEO_LOADING;
        start();
        // The ids pbLoadingVidoe and tvVidoeStatus are spelled as in the layout.
        ProgressBar progress = view(R.id.pbLoadingVidoe);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("Loading the video…", text(R.id.tvVidoeStatus));
        // A progress command of 40 is copied straight into the progress bar's value.
        liveData().getUICmdLiveData(ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS).setValue(40);
        assertEquals(40, progress.getProgress());

        splash.videoDownloadStatus = ConfAppProtos.CmmWaitingRoomSplashData.VIDEO_FAILED;
        liveData().getMainLiveData(149).setValue(Boolean.TRUE);
        assertEquals("The video could not be loaded", text(R.id.tvVidoeStatus));
        // The reload button itself sets the splash back to VIDEO_LOADING and shows the progress
        // bar again, with no post.
        tap(R.id.btnReloadVideo);
        assertEquals(ConfAppProtos.CmmWaitingRoomSplashData.VIDEO_LOADING, splash.videoDownloadStatus);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // A real WAV file on disk is needed because the player opens the path in videoPath once
        // the splash is VIDEO_DOWNLOADED.
        File video = File.createTempFile("waiting", ".wav");
        writeSilentWav(video);
        splash.videoPath = video.getPath();
        splash.videoDownloadStatus = ConfAppProtos.CmmWaitingRoomSplashData.VIDEO_DOWNLOADED;
        liveData().getMainLiveData(149).setValue(Boolean.TRUE);
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) view(R.id.video_view)).getPlayer();
        // The player loops the one item, and its media URI points at the temporary file.
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        assertEquals(video.getPath(), player.getCurrentMediaItem().playbackProperties.uri.getPath());
        assertEquals(View.GONE, progress.getVisibility());
        tap(R.id.btnMute);
        // The mute button toggles the player volume between exactly 0 and 1.
        assertEquals(0f, player.getVolume(), 0f);
        tap(R.id.btnMute);
        assertEquals(1f, player.getVolume(), 0f);
    }

    @Test
    public void guestRoleWaitAlertLastsUntilTheMeetingShows() {
        waitingRoom();
        start();
        liveData().getUICmdLiveData(ZmConfUICmdType.JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT)
                .setValue(new GuestRoleVerifyResult(true, true));
        AlertDialog alert = (AlertDialog) latestDialog();
        assertTrue(alert.isShowing());
        assertFalse(shadowOf(alert).isCancelable());
        liveData().getConfLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED).setValue(ZmConfViewMode.CONF_VIEW);
        assertFalse(alert.isShowing());
    }

    @Test
    public void theMeetingsVideoPausesInSilentModeAndResumesAfter() {
        me.inSilentMode = true;
        start();
        // Meeting video is paused as soon as the screen starts in silent mode.
        assertTrue(engine.getVideoSessionMgr().videoPaused);
        me.inSilentMode = false;
        // Leaving silent mode resumes video only after a status change is reported in the
        // connected state; entering silent mode again pauses it at the next status change.
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        statusChanged();
        assertFalse(engine.getVideoSessionMgr().videoPaused);
        me.inSilentMode = true;
        statusChanged();
        assertTrue(engine.getVideoSessionMgr().videoPaused);
    }

    /** A tenth of a second of 8 kHz mono silence, the shortest media ExoPlayer opens. */
    private static void writeSilentWav(File file) throws IOException {
        // 800 samples of 16-bit mono give 800 * 2 = 1600 data bytes after the 44-byte header, so
        // 1644 bytes in all.
        int samples = 800;
        // RIFF header fields are little-endian, so the buffer's byte order is set before anything
        // is written.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The header holds the RIFF size (36 + 1600 = 1636), a 16-byte fmt chunk, PCM format 1,
        // one channel, 8000 Hz, a byte rate of 8000 * 2 = 16000, a block align of 2, 16 bits per
        // sample and the data size of 1600. The data bytes are never written and keep their zero
        // value, which is silence.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        // The whole backing array is written, both the header and the zeroed samples.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
    }
}
