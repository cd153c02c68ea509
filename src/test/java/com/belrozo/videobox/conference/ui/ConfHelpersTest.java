/*
 * Drives the meeting helper classes against a conference screen built by the shared base class,
 * with one scenario per test. Each test first adjusts the engine object's status, my user or the
 * meeting, then calls start() so the screen is created on that state. It then calls a static
 * helper with the activity and checks the outcome in views, dialogs, preferences, the clipboard or
 * the engine. Several tests change a field after start() and call the same helper again to reach
 * its other branch.
 */
package com.belrozo.videobox.conference.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivityNormal;

import com.belrozo.videobox.conf.helper.AudioUIHelper;
import com.belrozo.videobox.conf.helper.ConfViewHelper;
import com.belrozo.videobox.conference.model.data.NamePassCodeInfo;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.ui.dialog.ZmNamePasscodeDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.view.ConfToolbar;
import com.belrozo.videobox.conf.helper.MeetingUIHelper;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.view.ChatMessageItem;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conflogic.manager.BoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;

import us.zoom.videomeetings.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The meeting helpers on the running conference screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfHelpersTest extends ConfScreenTestBase {

    @Test
    public void computerAudioAsksForTheMicrophoneUntilItIsGranted() {
        // Set before start(), because the screen reads the status while it is being created.
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        start();
        // Before any grant the check reports false, and it leaves a permission request on the
        // activity that the next lines inspect.
        assertFalse(AudioUIHelper.checkRecordAudioPermission(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The helper must use exactly this request code and must ask for the microphone as the
        // first requested permission.
        assertEquals(1016, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // Once the shadow grants the permission, the same check returns true.
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(AudioUIHelper.checkRecordAudioPermission(activity));
    }

    @Test
    public void chatLabelsGoFromTheSenderToTheReceiver() {
        start();
        ConfChatMessage toAll = new ConfChatMessage();
        // Type 0 with an empty receiver name is labelled as going to everyone. The same object is
        // reused below, so its receiver stays empty for type 6.
        toAll.msgType = 0;
        toAll.senderDisplayName = "Sam";
        toAll.receiverDisplayName = "";
        assertEquals("From Sam to Everyone", MeetingUIHelper.getChatMessageLabel(activity, toAll));
        // Type 6 marks the sender as in the waiting room and sends the message to hosts and
        // panelists, as the expected label shows.
        toAll.msgType = 6;
        toAll.senderDisplayName = "Zed";
        assertEquals("From Zed (in the waiting room) to Hosts and panelists", MeetingUIHelper.getChatMessageLabel(activity, toAll));
        ChatMessageItem toMe = new ChatMessageItem();
        toMe.msgType = 3;
        toMe.senderName = "Sam";
        toMe.receiverName = "Alex";
        // The receiver id equals my node id, and that is why the label reads "Me" and not the
        // receiver name set above.
        toMe.receiverId = me.getNodeId();
        toMe.content = "hi";
        assertEquals("From Sam to Me", MeetingUIHelper.getWebinarMessageLabel(activity, toMe, false));
        // With true as the last argument the sender part is dropped and only "To Me" is left.
        assertEquals("To Me", MeetingUIHelper.getWebinarMessageLabel(activity, toMe, true));
        // The accessibility text is the full label followed by a colon and the message content.
        assertEquals("From Sam to Me: hi", MeetingUIHelper.getReceiveMessageAccessibilityText(activity, toMe));
    }

    /**
     * Drains the main looper so that a tip posted by a helper is showing, then reads the standard
     * message view of the newest dialog. Callers therefore dismiss earlier tips before they show
     * the next one.
     */
    private static String tipText() {
        idle();
        return String.valueOf(ShadowDialog.getLatestDialog().<TextView>findViewById(android.R.id.message).getText());
    }

    @Test
    public void webinarEndTipTellsTheHostThatAttendeesLeft() {
        start();
        MeetingUIHelper.showWebinarEndedTip(activity, true);
        assertEquals("The host ended the webinar for attendees", tipText());
        // The first tip is closed and the looper drained, so the newest dialog afterwards is the
        // second tip.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Making me host after start() changes which text the same helper call picks.
        me.host = true;
        MeetingUIHelper.showWebinarEndedTip(activity, true);
        assertEquals("All attendees have left", tipText());
    }

    @Test
    public void runOnResumeRunsEachTimeTheScreenComesBack() {
        // Uses its own controller instead of start() because the test drives the lifecycle itself.
        ActivityController<ConfActivityNormal> controller = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        int[] runs = new int[1];
        // The activity is already resumed, so the runnable runs at once and the count becomes 1.
        MeetingUIHelper.runOnResume(controller.get(), () -> runs[0]++);
        assertEquals(1, runs[0]);
        // A full pause, stop, start and resume cycle is one more resume, so the count goes from 1
        // to 2.
        controller.pause().stop().start().resume();
        assertEquals(2, runs[0]);
    }

    @Test
    public void joiningWithMyNameConfirmsItAndShowsTheMeeting() {
        // Silent mode holds only while the screen is created. It is off again before the dialog is
        // confirmed.
        me.inSilentMode = true;
        start();
        me.inSilentMode = false;
        ZmNamePasscodeDialog.show(activity.getSupportFragmentManager(), new NamePassCodeInfo(true, false, false, "Alex"));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming must tell the engine to join, store the name under screen_name in the
        // videobox preferences and switch the view mode to the conference view.
        assertTrue(engine.getConfInst().joinConfirmed);
        assertEquals("Alex", activity.getSharedPreferences("videobox", Context.MODE_PRIVATE).getString("screen_name", null));
        assertEquals(ZmConfViewMode.CONF_VIEW, liveData().getConfLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED).getValue());
    }

    @Test
    public void meetingInfoShowsTitleAndEncryptionAndOpensItsDialog() {
        me.inSilentMode = true;
        start();
        // The screen is started in silent mode, and the meeting info view is taken from inside the
        // on-hold view.
        ViewGroup info = view(R.id.onHoldView).findViewById(R.id.center);
        // The fourth argument controls the encryption mark: true shows it here, and the later call
        // with false hides it.
        ConfViewHelper.updateMeetingInfoView(activity, info, null, true, false);
        // The topic set by the base class appears in the view with id txtMeetingNumber.
        assertEquals("Weekly sync", ((TextView) info.findViewById(R.id.txtMeetingNumber)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.encryption).getVisibility());
        assertTrue(info.getContentDescription().toString().endsWith("encrypted (GCM)"));
        // Tapping the info view opens a tip whose message is the same encryption text that ends
        // the content description.
        info.performClick();
        assertEquals("encrypted (GCM)", tipText());
        ConfViewHelper.updateMeetingInfoView(activity, info, null, false, false);
        assertEquals(View.GONE, info.findViewById(R.id.encryption).getVisibility());
    }

    @Test
    public void toolbarShowsTheButtonsTheMeetingAllows() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        // Two unread entries give the label "Chat (2)", a count that is neither of the stored
        // values.
        engine.getConfInst().unreadChatMessageIndexes = new int[]{4, 5};
        start();
        ConfToolbar toolbar = view(R.id.confToolbar);
        ConfViewHelper.updateToolbarButtons(toolbar, me);
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.btnChats).getVisibility());
        assertEquals("Chat (2)", ((TextView) toolbar.findViewById(R.id.btnChats)).getText().toString());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.btnRaiseHand).getVisibility());
        assertEquals(View.GONE, toolbar.findViewById(R.id.btnAudio).getVisibility());
        // Turning chat off, hiding raise hand in the status and marking me without audio flips all
        // three buttons on the next update.
        engine.getConfContext().chatOff = true;
        status.showRaiseHand = false;
        me.noAudio = true;
        ConfViewHelper.updateToolbarButtons(toolbar, me);
        assertEquals(View.GONE, toolbar.findViewById(R.id.btnChats).getVisibility());
        assertEquals(View.GONE, toolbar.findViewById(R.id.btnRaiseHand).getVisibility());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.btnAudio).getVisibility());

        View panel = view(R.id.dynamicControlPanel);
        // The panel's bottom margin must become the toolbar's height plus the large margin
        // dimension.
        ConfViewHelper.adjustViewBottomMargin(activity, panel);
        assertEquals(toolbar.getHeight() + activity.getResources().getDimensionPixelSize(R.dimen.zm_margin_large),
                ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).bottomMargin);
    }

    @Test
    public void copyingTheInviteLinkTellsSoAndWebinarTipShows() {
        meeting.joinMeetingUrl = "https://meet.example/j/1234567890";
        // Set before start() so the screen is created for a webinar with this join URL.
        meeting.webinar = true;
        start();
        // The copy puts the join URL on the clipboard as the first clip item and shows a
        // confirmation tip.
        ConfViewHelper.copyInviteLinkAndShowTip(activity, true, false);
        assertEquals("The invite link is copied.", tipText());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(meeting.joinMeetingUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Dismissed so that the newest dialog read next is the webinar tip.
        ShadowDialog.getLatestDialog().dismiss();
        // Returns true when the tip is shown. The text is given as a string resource, and its
        // message must be that resolved string.
        assertTrue(ConfViewHelper.showWebinarTip(activity, true, R.string.zm_gr_attendees_are_waiting_267913, 3000));
        assertEquals(activity.getString(R.string.zm_gr_attendees_are_waiting_267913), tipText());
    }

    @Test
    public void leavingBreakoutRoomsEndsThemAllAndTheMeetingGoesOn() {
        // The room is registered and joined on the shared manager before start(), so the screen
        // opens inside it.
        BoManager bo = BoManager.getInstance();
        bo.boRoomTitles.add("Room 1");
        bo.joinBO("Room 1");
        start();
        // Leaving must end breakout mode and clear the room titles, while the main meeting stays
        // open and the activity keeps running.
        ConfViewHelper.leaveBreakoutRooms(activity);
        assertFalse(bo.isInBOMeeting());
        assertTrue(bo.boRoomTitles.isEmpty());
        assertFalse(engine.getConfMgr().ended);
        assertFalse(activity.isFinishing());
    }
}
