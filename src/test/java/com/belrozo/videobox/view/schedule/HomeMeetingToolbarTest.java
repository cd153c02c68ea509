/*
 * Robolectric tests of the home screen that opens when a connected meeting is left with back.
 * goHome drives that path from the meeting screen the base class starts; each test then reads
 * toolbar buttons through ToolbarButtonState snapshots. Flags on the PTApp singleton (active call,
 * web sign-in, transfer meetings) decide button text and state, and a pause then resume of the
 * home controller makes the screen read changed flags again. Phones get MeetingToolbar, where Join
 * carries the return action; sw600dp gets ZmTabletMeetingToolbar, where Start carries it.
 */
package com.belrozo.videobox.view.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import us.zoom.videomeetings.R;

/**
 * The home screen that comes over a minimized meeting, with the phone's or the tablet's
 * meeting buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMeetingToolbarTest extends ConfScreenTestBase {

    private ActivityController<SimpleActivity> homeController;
    private SimpleActivity home;

    /** The user minimizes the meeting with back: the home screen opens over it. */
    private void goHome() {
        // Connected status and an active call are set before start(), so the meeting screen comes
        // up in a live call.
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        PTApp.getInstance().activeCall = true;
        start().onBackPressed();
        // Robolectric records the home screen's start for a result but does not launch it, so its
        // intent is replayed into a separately built SimpleActivity.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        homeController = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        home = homeController.get();
        idle();
    }

    /**
     * Reads text, visibility and enabled at the moment of the call; after a refresh the test must
     * take a new snapshot.
     */
    private ToolbarButtonState button(int id) {
        return new ToolbarButtonState((TextView) home.findViewById(id));
    }

    @Test
    public void phoneHomeOffersReturnToTheMeetingDuringItsCall() {
        goHome();
        assertTrue(home.findViewById(R.id.meetingToolbar) instanceof MeetingToolbar);
        assertEquals("Return to meeting", button(R.id.btnJoin).text);
        assertEquals(View.GONE, button(R.id.btnStart).visibility);
        assertFalse(button(R.id.btnSchedule).enabled);

        home.findViewById(R.id.btnJoin).performClick();
        assertEquals(ConfActivityNormal.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneHomeStartsAMeetingOnceSignedIn() {
        PTApp.getInstance().webSignedOn = true;
        goHome();
        // The call ends after home is up; pausing and resuming makes the toolbar redraw from the
        // new flags.
        PTApp.getInstance().activeCall = false;
        homeController.pause().resume();
        assertEquals("Join", button(R.id.btnJoin).text);
        assertEquals(View.VISIBLE, button(R.id.btnStart).visibility);
        assertTrue(button(R.id.btnSchedule).enabled);

        home.findViewById(R.id.btnStart).performClick();
        assertTrue(PTApp.getInstance().hasActiveCall());
        assertEquals(ConfActivityNormal.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletHomeTurnsStartIntoReturnAndMovesAnotherDevicesMeetingHere() {
        PTApp app = PTApp.getInstance();
        // Transfer is enabled and one meeting from another device is listed, so the tablet shows a
        // transfer list with exactly one row.
        app.transferMeetingEnabled = true;
        MeetingInfoProtos.TransferMeetingInfo other = new MeetingInfoProtos.TransferMeetingInfo();
        other.meetingNumber = 987654321L;
        other.topic = "Design review";
        app.transferMeeting = new MeetingInfoProtos.arrTransferMeeting();
        app.transferMeeting.transferMeetingInfos.add(other);
        goHome();
        assertTrue(home.findViewById(R.id.meetingToolbar) instanceof ZmTabletMeetingToolbar);
        assertEquals("Return to meeting", button(R.id.btnStart).text);
        assertFalse(button(R.id.btnJoin).enabled);

        RecyclerView list = home.findViewById(R.id.transferListView);
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Design review", ((TextView) row.findViewById(R.id.txtTopic)).getText().toString());
        row.findViewById(R.id.btnSwitch).performClick();
        // Switch joins the listed meeting, which is recorded by its number as a string.
        assertEquals("987654321", app.joinedTransferMeeting);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletReturnToMeetingWorksSignedOut() {
        goHome();
        PTApp.getInstance().activeCall = false;
        homeController.pause().resume();
        // Signed out with no call, the tablet's Start reads "New meeting" and is disabled; once
        // the call is back, it is an enabled return, so returning does not need sign-in.
        assertEquals("New meeting", button(R.id.btnStart).text);
        assertFalse(button(R.id.btnStart).enabled);

        PTApp.getInstance().activeCall = true;
        homeController.pause().resume();
        assertEquals("Return to meeting", button(R.id.btnStart).text);
        assertTrue(button(R.id.btnStart).enabled);
    }

    private static class ToolbarButtonState {
        final String text;
        final int visibility;
        final boolean enabled;

        ToolbarButtonState(TextView view) {
            text = view.getText().toString();
            visibility = view.getVisibility();
            enabled = view.isEnabled();
        }
    }
}
