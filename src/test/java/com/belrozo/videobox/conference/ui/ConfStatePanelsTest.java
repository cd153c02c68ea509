/*
 * Checks how the conference screen picks and swaps its state panels as the meeting status changes,
 * and what each panel's buttons do. Tests set status and meeting fields before start(), then
 * change the status and call statusChanged() to push it through the screen's live data. A panel
 * that no longer applies must be gone from the view tree, not just hidden. Leave and end buttons
 * are checked through the title of the dialog they open and through the status or end flag the
 * engine records after confirming.
 */
package com.belrozo.videobox.conference.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.PresentRoomUIInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ConfStatePanelsTest extends ConfScreenTestBase {

    @Test
    public void theScreenShowsThePanelOfTheMeetingStateAndFollowsIt() {
        start();
        // With the status as the reset leaves it, the prepare panel is shown.
        assertNotNull(view(R.id.confStatePreparePanel));
        status.confStatus = IDefaultConfStatus.CONF_STATUS_WAITING_FOR_HOST;
        statusChanged();
        // Null rather than hidden: the old panel is removed when the new one comes in.
        assertNull(view(R.id.confStatePreparePanel));
        assertNotNull(view(R.id.confStateWaitJoin));
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        statusChanged();
        assertNull(view(R.id.confStateWaitJoin));
        status.confStatus = IDefaultConfStatus.CONF_STATUS_LEFT;
        statusChanged();
        // Status LEFT finishes the activity.
        assertTrue(activity.isFinishing());

        status.confStatus = IDefaultConfStatus.CONF_STATUS_CALL_CONNECTING;
        // A second activity type, built while the status is call connecting, shows the call panel
        // as well.
        ZmFoldableConfActivity foldable = Robolectric.buildActivity(ZmFoldableConfActivity.class).setup().get();
        assertNotNull(foldable.findViewById(R.id.confStateCallConnecting));
    }

    @Test
    public void aStateChangeBeforeTheScreenShowsLeavesOnlyTheNewPanel() {
        // visible() is never called, so the panels exist but are not attached to a window.
        ActivityController<ConfActivityNormal> controller = Robolectric.buildActivity(ConfActivityNormal.class)
                .create().start().postCreate(null).resume();
        activity = controller.get();
        assertNotNull(view(R.id.confStatePreparePanel));
        assertFalse(view(R.id.confStatePreparePanel).isAttachedToWindow());
        status.confStatus = IDefaultConfStatus.CONF_STATUS_WAITING_FOR_HOST;
        statusChanged();
        // The status change still swaps out the detached panel.
        assertNull(view(R.id.confStatePreparePanel));
        assertNotNull(view(R.id.confStateWaitJoin));
        // Destroyed here because start() was not used, so closeScreen would skip this activity.
        controller.pause().stop().destroy();
    }

    @Test
    public void paddingReachesTheShownPanel() {
        start();
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(1, 24, 3, 4)).build();
        ViewCompat.dispatchApplyWindowInsets(view(R.id.confView), insets);
        View topBar = view(R.id.topbar);
        // The top bar takes the top and left insets as its padding.
        assertEquals(24, topBar.getPaddingTop());
        assertEquals(1, topBar.getPaddingLeft());
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTING;
        statusChanged();
        // A panel swapped in after the insets were dispatched still gets the top inset of 24.
        assertEquals(24, view(R.id.confStateConnecting).getPaddingTop());
    }

    @Test
    public void preparingAndConnectingPanelsLeaveThroughTheLeaveDialog() {
        start();
        tap(R.id.btnLeave);
        assertEquals("Leave meeting?", dialogTitle());
        // Dismissed so the connecting panel's own leave button can be tried next.
        latestDialog().dismiss();
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTING;
        statusChanged();
        tap(R.id.btnLeave);
        assertEquals("Leave meeting?", dialogTitle());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog sets the status to left and finishes the screen.
        assertEquals(IDefaultConfStatus.CONF_STATUS_LEFT, status.confStatus);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void waitForHostShowsTheMeetingAndSignsInTheHost() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_WAITING_FOR_HOST;
        meeting.startTime = 1767258000L;
        start();
        assertEquals("Weekly sync", text(R.id.center));
        // The meeting number 1234567890 is shown in groups of three, three and four digits.
        assertEquals("123 456 7890", text(R.id.txtMeetingId));
        // Only the year of the formatted start date is checked.
        assertTrue(text(R.id.txtDate).contains("2026"));
        assertEquals("Waiting for the host to start this meeting", text(R.id.txtWaiting));
        assertEquals(View.VISIBLE, view(R.id.panelForScheduler).getVisibility());
        // The right button of the header opens the same leave dialog.
        tap(R.id.right);
        assertEquals("Leave meeting?", dialogTitle());
        latestDialog().dismiss();
        tap(R.id.btnLogin);
        // The login button records its reason on the engine's conference manager and finishes the
        // screen.
        assertEquals("Login to start meeting", engine.getConfMgr().startLoginReason);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void waitForHostOfARecurringMeetingWithoutTimeShowsRecurring() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_WAITING_FOR_HOST;
        meeting.recurring = true;
        meeting.webinar = true;
        PTApp.getInstance().webSignedOn = true;
        start();
        // A recurring meeting without a start time hides the date row and shows "Recurring" as its
        // time.
        assertEquals(View.GONE, view(R.id.tableRowDate).getVisibility());
        assertEquals("Recurring", text(R.id.txtTime));
        assertEquals("Waiting for the webinar to start", text(R.id.txtWaiting));
        // Unlike the plain meeting in the previous test, this set-up hides the scheduler panel.
        assertEquals(View.GONE, view(R.id.panelForScheduler).getVisibility());
        meeting.recurring = false;
        // With recurring cleared and still no start time, the status change makes the screen read
        // the meeting again and hide the time row.
        statusChanged();
        assertEquals(View.GONE, view(R.id.tableRowTime).getVisibility());
    }

    @Test
    public void callingShowsTheCalleeEndsTheCallAndTogglesTheSpeaker() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CALL_CONNECTING;
        engine.getConfContext().callPeerName = "Sam";
        start();
        assertEquals("Sam", text(R.id.txtScreenName));
        assertEquals("Calling…", text(R.id.txtMsgCalling));
        // The avatar stays hidden on the calling panel.
        assertEquals(View.GONE, view(R.id.avatarView).getVisibility());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The speaker state is compared with its value before the tap, so the test holds whatever
        // state the platform starts in.
        boolean speakerOn = audio.isSpeakerphoneOn();
        tap(R.id.btnSpeaker);
        assertEquals(!speakerOn, audio.isSpeakerphoneOn());

        tap(R.id.btnEndCall);
        assertEquals("Leave meeting?", dialogTitle());
        engine.getConfContext().originalHost = true;
        tap(R.id.btnEndCall);
        assertEquals("End meeting?", dialogTitle());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming marks the engine's conference manager as ended.
        assertTrue(engine.getConfMgr().ended);
    }

    @Test
    public void presentToRoomSwitchesPanelsAndStopsPresenting() {
        // Opened before start(), so the screen first shows the waiting view of present-to-room
        // mode.
        PTAppDelegation.getInstance().presentToRoomState.open = true;
        start();
        assertEquals(View.VISIBLE, view(R.id.waitingView).getVisibility());
        assertEquals(View.GONE, view(R.id.frSharingView).getVisibility());

        PresentRoomUIInfo sharing = new PresentRoomUIInfo();
        sharing.setVisibleForSharingView(true);
        // setValue notifies observers at once, so no idle() is needed before the checks.
        liveData().getConfLiveData(ZmConfLiveDataType.PRESENT_ROOM_UICHANGED).setValue(sharing);
        assertEquals(View.VISIBLE, view(R.id.frSharingView).getVisibility());
        assertEquals(View.GONE, view(R.id.waitingView).getVisibility());

        ConfViewModel confViewModel = (ConfViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, ConfViewModel.class.getName());
        // Switching the view mode to silent brings the waiting view back.
        confViewModel.setConfViewMode(ZmConfViewMode.SILENT_VIEW);
        assertEquals(View.VISIBLE, view(R.id.waitingView).getVisibility());

        tap(R.id.btnClose);
        // The close button must turn present-to-room off.
        assertFalse(PTAppDelegation.getInstance().presentToRoomState.isOpen());
    }

    @Test
    public void leaveClickPicksTheHostsDialogOrLeavesAtOnce() {
        me.host = true;
        start();
        tap(R.id.btnLeave);
        // A host is asked whether to end the meeting, not to leave it.
        assertEquals("End meeting?", dialogTitle());
        latestDialog().dismiss();

        me.host = false;
        // commit() writes at once, so the next tap reads the setting. With asking turned off, a
        // non-host leaves without any dialog.
        activity.getSharedPreferences("videobox", Context.MODE_PRIVATE).edit()
                .putBoolean("ask_leaving_meeting", false).commit();
        tap(R.id.btnLeave);
        assertEquals(IDefaultConfStatus.CONF_STATUS_LEFT, status.confStatus);
        assertTrue(activity.isFinishing());
    }
}
