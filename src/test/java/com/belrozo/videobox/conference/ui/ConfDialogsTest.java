/*
 * Opens each conference dialog through its own static show method on the running conference screen
 * and checks how it reacts to live data posts, event bus events, lifecycle changes and button
 * taps. State is staged on the test base's engine, meeting and status records or on the breakout,
 * SIP and app-core singletons before the screen starts. Most steps idle the main looper so that
 * posted fragment transactions and observers run before the checks. Helpers reach the screen's
 * support fragment manager and post values into the breakout-room live data.
 */
package com.belrozo.videobox.conference.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.videoeffects.VideoEffectsActivity;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.BORoomSelectFragment;
import com.belrozo.videobox.conference.ui.dialog.BORoomTitleDialog;
import com.belrozo.videobox.conference.ui.dialog.PromptToPanelistDialog;
import com.belrozo.videobox.conference.model.data.NamePassCodeInfo;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.model.data.IconUpdateEvent;
import com.belrozo.videobox.conference.ui.dialog.ZmAppUsersBottomSheet;
import com.belrozo.videobox.conference.ui.dialog.ZmAudioConnectDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoPreviewDialog;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.core.event.EventBusHolder;
import com.belrozo.videobox.conference.ui.dialog.ZmNamePasscodeDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conflogic.manager.BoManager;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.dialog.CannotStartVideoDialog;
import com.belrozo.videobox.dialog.CannotUnmuteDialog;
import com.belrozo.videobox.dialog.CrashReportDialog;
import com.belrozo.videobox.dialog.SipStartMeetingDialog;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.sip.monitor.SipMonitorManager;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.SipServerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

/**
 * The conference dialogs, each shown the way the app shows it, on the running
 * conference screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfDialogsTest extends ConfScreenTestBase {

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    @SuppressWarnings("unchecked")
    private void boPosts(BOLiveDataType type, Object value) {
        liveData().getBOLiveData(type).setValue(value);
        idle();
    }

    @Test
    public void roomTitleFollowsARenameAndSaveRenamesMyRoom() {
        BoManager bo = BoManager.getInstance();
        bo.boRoomTitles.addAll(Arrays.asList("Room 1", "Room 2"));
        // Joining Room 1 makes it the user's own room, and that is the room the save is expected
        // to rename.
        bo.joinBO("Room 1");
        start();
        // The edit box opens on the room's current title, "Room 1", not on the third argument.
        BORoomTitleDialog.show(fm(), "Room 1", "Weekly sync");
        idle();
        EditText title = latestDialog().findViewById(R.id.edtBOTitle);
        assertEquals("Room 1", title.getText().toString());
        // A rename broadcast of the pair (old title, new title) for this room replaces the text in
        // the open edit box.
        boPosts(BOLiveDataType.BO_ROOM_TITLE_UPDATE, Arrays.asList("Room 1", "Blue"));
        assertEquals("Blue", title.getText().toString());
        title.setText("Green");
        // Save renames the first room in the list in place, leaving Room 2 as it was, and closes
        // the dialog.
        latestDialog().findViewById(R.id.btnBOSave).performClick();
        idle();
        assertEquals(Arrays.asList("Green", "Room 2"), bo.boRoomTitles);
        assertNull(fm().findFragmentByTag(BORoomTitleDialog.class.getName()));
    }

    @Test
    public void roomPickerRedrawsJoinsAndClosesForTheController() {
        BoManager bo = BoManager.getInstance();
        bo.boRoomTitles.addAll(Arrays.asList("Room 1", "Room 2"));
        start();
        BORoomSelectFragment.showDialogFragment(fm(), "bo");
        idle();
        ListView rooms = latestDialog().findViewById(R.id.listBORooms);
        bo.boRoomTitles.add("Room 3");
        // The room change post carries the grown list, and the open picker redraws to three rows.
        boPosts(BOLiveDataType.BO_ROOM_CHANGE, bo.boRoomTitles);
        assertEquals(3, rooms.getAdapter().getCount());
        // Clicking row 1 joins Room 2 and closes the picker.
        rooms.performItemClick(null, 1, 1);
        idle();
        assertEquals("Room 2", bo.getMyBOMeetingName());
        assertNull(fm().findFragmentByTag("bo"));

        BORoomSelectFragment.showDialogFragment(fm(), "bo");
        idle();
        // A host or controller change closes the picker only once the user is in the breakout
        // controller; the first post, with that flag off, leaves it open.
        boPosts(BOLiveDataType.MASTER_CONF_HOST_OR_BOCONTROL_CHANGED, Boolean.TRUE);
        assertTrue(fm().findFragmentByTag("bo") != null);
        bo.inBOController = true;
        boPosts(BOLiveDataType.MASTER_CONF_HOST_OR_BOCONTROL_CHANGED, Boolean.TRUE);
        assertNull(fm().findFragmentByTag("bo"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void audioConnectRaisesMyHandAndClosesWhenMyAudioConnects() {
        me.noAudio = true;
        // The attendee id appears in the message wrapped in # signs, as the check below expects.
        me.attendeeId = 4711;
        start();
        ZmAudioConnectDialog.show(fm(), me.getNodeId());
        idle();
        assertEquals("Audio not connected", ((TextView) latestDialog().findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(((TextView) latestDialog().findViewById(R.id.txtMsg)).getText().toString().contains("#4711#"));
        // Raise hand raises the user's hand and closes the dialog.
        latestDialog().findViewById(R.id.btRaiseHand).performClick();
        idle();
        assertTrue(me.getRaiseHandState());
        assertNull(fm().findFragmentByTag("ZmAudioConnectDialog"));

        ZmAudioConnectDialog.show(fm(), me.getNodeId());
        idle();
        // An audio change while audio is still missing keeps the dialog open; once audio is
        // connected, the same post closes it.
        liveData().getConfLiveData(ZmConfLiveDataType.AUDIO_STATUS_CHANGED).setValue(Boolean.TRUE);
        idle();
        assertTrue(fm().findFragmentByTag("ZmAudioConnectDialog") != null);
        me.noAudio = false;
        liveData().getConfLiveData(ZmConfLiveDataType.AUDIO_STATUS_CHANGED).setValue(Boolean.TRUE);
        idle();
        assertNull(fm().findFragmentByTag("ZmAudioConnectDialog"));
    }

    @Test
    public void namePasscodeAsksWhatIsNeededAndGivesItToTheMeeting() {
        start();
        // This info asks for name and passcode with the name already given as Alex, so the join
        // button stays disabled until a passcode is typed, and joining then hands both values to
        // the conference.
        ZmNamePasscodeDialog.show(fm(), new NamePassCodeInfo(true, true, false, "Alex"));
        idle();
        assertEquals("Enter your name and the meeting passcode to join.",
                ((TextView) latestDialog().findViewById(R.id.txtInstructions)).getText().toString());
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText("secret");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("secret", engine.getConfInst().inputPassword);
        assertEquals("Alex", engine.getConfInst().inputScreenName);

        // The second info hides the name panel and reports a wrong passcode; cancelling marks the
        // join as cancelled and finishes the conference screen.
        ZmNamePasscodeDialog.show(fm(), new NamePassCodeInfo(false, true, true, null));
        idle();
        assertEquals(android.view.View.GONE, latestDialog().findViewById(R.id.panelScreenName).getVisibility());
        assertEquals("Incorrect meeting passcode. Please try again.",
                ((TextView) latestDialog().findViewById(R.id.txtInstructions)).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(engine.getConfInst().joinCancelled);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appUsersSheetListsTheAppsUsersAndTakesItsNewIcon() throws IOException {
        CmmConfAppMgr.ConfAppItemHelper notes = new CmmConfAppMgr.ConfAppItemHelper(new ConfAppProtos.ConfAppItem("notes", "Notes"));
        notes.userInfos.add(new CmmConfAppMgr.UserInfo("Ann", null));
        notes.userInfos.add(new CmmConfAppMgr.UserInfo("Ben", null));
        // One app with two users gives three rows: a header with the app info, then one row for
        // each user.
        engine.getConfMgr().confAppMgr.appItemHelpers.add(notes);
        start();
        ZmAppUsersBottomSheet.show(fm(), 0);
        idle();
        RecyclerView users = latestDialog().findViewById(R.id.recyclerViewUsers);
        // The sheet's list is measured and laid out by hand at 480 pixels wide so that its rows
        // exist as children.
        users.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        users.layout(0, 0, 480, users.getMeasuredHeight());
        assertEquals(3, users.getChildCount());
        assertEquals("Notes can see this meeting in real time for these people:",
                ((TextView) users.getChildAt(0).findViewById(R.id.txtAppInfo)).getText().toString());
        assertEquals("Ben", ((TextView) users.getChildAt(2).findViewById(R.id.txtUserName)).getText().toString());

        // A 7 by 7 PNG is written to a temporary file and posted as the app's new icon; a bitmap
        // width of 7 on the header shows that it was loaded.
        File icon = File.createTempFile("notes", ".png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EventBusHolder.getInstance().post(new IconUpdateEvent("notes", icon.getPath()));
        idle();
        // Laid out again so that the header binds with the updated icon.
        users.layout(0, 0, 480, users.getMeasuredHeight());
        ImageView appIcon = users.getChildAt(0).findViewById(R.id.imgAppIcon);
        assertEquals(7, ((BitmapDrawable) appIcon.getDrawable()).getBitmap().getWidth());

        latestDialog().findViewById(R.id.btnBack).performClick();
        idle();
        assertNull(fm().findFragmentByTag("ZmAppUsersBottomSheet"));
    }

    @Test
    public void videoPreviewAsksForTheCameraOnceThenPreviewsAndJoinsWithVideo() {
        VideoSessionMgr video = engine.getVideoSessionMgr();
        ActivityController<ConfActivityNormal> controller = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        activity = controller.get();
        ZmVideoPreviewDialog.show(fm());
        idle();
        // The request is kept so the test can show that a later resume does not ask again; it has
        // to carry request code 2001.
        Object request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2001, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A full stop and restart without the permission must neither ask a second time nor start
        // a preview.
        controller.pause().stop().start().resume();
        idle();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertTrue(video.previewCameras.isEmpty());
        // After the grant, a pause and resume is enough to start exactly one preview.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        idle();
        assertEquals(1, video.previewCameras.size());
        assertEquals("", video.previewCameras.values().iterator().next());

        // Choosing to turn video on without a preview and then joining stores that choice, joins
        // with video and stops the preview.
        latestDialog().findViewById(R.id.optionTurnOnVideoWithoutPreview).performClick();
        latestDialog().findViewById(R.id.btnJoinWithVideo).performClick();
        idle();
        assertEquals(Boolean.TRUE, status.joinedWithVideo);
        assertTrue(video.neverConfirmVideoPrivacyWhenJoinMeeting());
        assertTrue(video.previewCameras.isEmpty());
        assertNull(fm().findFragmentByTag("ZmVideoPreviewDialog"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void videoPreviewShowsBackgroundsNameTagAndLeaves() {
        VideoSessionMgr video = engine.getVideoSessionMgr();
        video.virtualBackgrounds.add("beach");
        // With the host-selected download at status 1 the dialog shows the downloading text and
        // sets the interception flag; changing it to 2 and posting the status change shows the
        // failure text and clears the flag.
        video.hostSelectedVBDownloads.add(1);
        engine.getConfContext().promptBrandingPreview = true;
        // A webinar with branding preview turned on shows the name-tag panel, with the pronouns in
        // parentheses.
        meeting.webinar = true;
        engine.getConfContext().myNameTag.name = "Alex";
        engine.getConfContext().myNameTag.pronouns = "she/her";
        start();
        ZmVideoPreviewDialog.show(fm());
        idle();
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.tipVB).getVisibility());
        assertEquals("Downloading your organization's background…",
                ((TextView) latestDialog().findViewById(R.id.txtDownloadStatus)).getText().toString());
        assertTrue(video.vbIntercepted);
        video.hostSelectedVBDownloads.set(0, 2);
        liveData().getUICmdLiveData(ZmConfUICmdType.VB_DOWNLOAD_STATUS_CHANGED).setValue(2);
        idle();
        assertEquals("Your organization's background could not be downloaded",
                ((TextView) latestDialog().findViewById(R.id.txtDownloadStatus)).getText().toString());
        assertFalse(video.vbIntercepted);
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.panelWebinarNameTag).getVisibility());
        assertEquals("(she/her)", ((TextView) latestDialog().findViewById(R.id.txtPronouns)).getText().toString());
        // The background button opens the video effects screen from the conference screen.
        latestDialog().findViewById(R.id.btnVB).performClick();
        assertEquals(VideoEffectsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Leave sets the conference status to left and finishes the screen.
        latestDialog().findViewById(R.id.btnLeave).performClick();
        idle();
        assertEquals(IDefaultConfStatus.CONF_STATUS_LEFT, status.getConfStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void promptToPanelistShowsOnceAndClosesWhenTheRoleChangeStops() {
        start();
        // Showing it twice still adds only one dialog.
        PromptToPanelistDialog.show(fm());
        PromptToPanelistDialog.show(fm());
        idle();
        assertEquals(1, fm().getFragments().stream().filter(f -> f instanceof PromptToPanelistDialog).count());
        assertEquals("You are becoming a panelist", dialogTitle());
        // A stop-role-change post removes the fragment and hides its dialog.
        liveData().getUICmdLiveData(ZmConfUICmdType.STOP_CHANGE_WEBINAR_ROLE).setValue(Boolean.FALSE);
        idle();
        assertNull(fm().findFragmentByTag("ZmNewPromptToPanelistDialog"));
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void cannotUnmuteShowsOnceAndOkClosesIt() {
        start();
        CannotUnmuteDialog.show(fm());
        CannotUnmuteDialog.show(fm());
        // No idle is needed: the second show is ignored and the dialog is already showing right
        // after show.
        assertEquals(1, fm().getFragments().stream().filter(f -> f instanceof CannotUnmuteDialog).count());
        assertTrue(latestDialog().isShowing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(fm().findFragmentByTag("CannotUnmuteDialog"));
    }

    @Test
    public void crashReportSendsOrKeepsTheDumpAsTheUserSays() {
        // Reset first, so the crash-dump flag holds only what this test's answers record: No
        // records false, and Yes later records true.
        PTApp.reset();
        start();
        CrashReportDialog.show(activity);
        idle();
        assertEquals("Send crash report?", dialogTitle());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Boolean.FALSE, PTApp.getInstance().crashDumpSent);
        assertFalse(latestDialog().isShowing());
        CrashReportDialog.show(activity);
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Boolean.TRUE, PTApp.getInstance().crashDumpSent);
    }

    @Test
    public void startingAMeetingDuringAPhoneCallAsksFirst() {
        CmmSIPCallManager.reset();
        SipMonitorManager.reset();
        SipServerManager.reset();
        start();
        // An array holds the counter so that the anonymous listener can change it.
        int[] continued = new int[1];
        SipStartMeetingDialog.EmptyButtonClickListener go = new SipStartMeetingDialog.EmptyButtonClickListener() {
            @Override
            public void onContinue() {
                continued[0]++;
            }
        };
        // With no call and no monitoring, the listener's continue runs at once and no dialog is
        // shown.
        SipStartMeetingDialog.showStartMeetingDialog(activity, go);
        assertEquals(1, continued[0]);

        // During a call while monitoring, a dialog about monitoring asks first; confirming
        // continues, ends the call in the call manager and leaves the server's call-ended flag
        // false.
        CmmSIPCallManager.getInstance().inCall = true;
        SipMonitorManager.getInstance().inMonitor = true;
        SipStartMeetingDialog.showStartMeetingDialog(activity, go);
        idle();
        assertEquals("You are monitoring a call", dialogTitle());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, continued[0]);
        assertFalse(CmmSIPCallManager.getInstance().isInCall());
        assertFalse(SipServerManager.getInstance().callEnded);
    }

    @Test
    public void cannotStartVideoTellsTheLowestReasonAndAddOpensVideoEffects() {
        engine.getVideoSessionMgr().virtualBackgrounds.add("beach");
        start();
        // The mask 0x104 gives the general title, and the dialog is dismissed before the next one
        // is shown.
        CannotStartVideoDialog.show(fm(), 0x104);
        assertEquals("Cannot start video", dialogTitle());
        CannotStartVideoDialog.dismiss(fm());
        idle();
        // The mask 0x100 on its own asks to add a virtual background, names the app in its
        // message, and its positive button opens the video effects screen.
        CannotStartVideoDialog.show(fm(), 0x100);
        assertEquals("Add a virtual background", dialogTitle());
        TextView message = latestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("VideoBox"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(VideoEffectsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
