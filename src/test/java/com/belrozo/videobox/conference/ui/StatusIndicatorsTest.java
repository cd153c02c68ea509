/*
 * Robolectric tests on the status indicators and prompts of the conference screen: recording, live
 * stream, meeting icons, interpretation, polls, archiving, apps, backstage, the share and call
 * buttons, shared audio and audio connecting. The @Before hook marks the meeting as connected and
 * caches the conference context. Each test then sets fields on the fake managers, calls start(),
 * and uses post() to push a live data value and drain the main looper before asserting. The
 * helpers read back a view's visibility, whether a fragment with a given tag exists, the latest
 * dialog's message and the current main scene type, and each assertion depends on the state left
 * by the steps before it.
 */
package com.belrozo.videobox.conference.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conf.model.context.ShareStatusInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.info.ArchiveRefreshInfo;
import com.belrozo.videobox.conference.viewmodel.info.AudioConnectInfo;
import com.belrozo.videobox.conference.viewmodel.info.StartRecordInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.view.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.videomeetings.R;

/**
 * The status indicators at the top of the conference screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusIndicatorsTest extends ConfScreenTestBase {

    /**
     * The same object that engine.getConfContext() returns, so writing its fields changes what the
     * screen reads.
     */
    private IDefaultConfContext context;

    /**
     * Runs before each test and before start(), so every screen here starts in the connected
     * state.
     */
    @Before
    public void connected() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        context = engine.getConfContext();
    }

    /**
     * Takes the raw live data type so one helper accepts any channel. Draining the looper lets the
     * observers' queued work and fragment transactions finish before the next assertion.
     */
    @SuppressWarnings("unchecked")
    private static void post(ZmMutableLiveData liveData, Object value) {
        liveData.setValue(value);
        idle();
    }

    private boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Only checks that the fragment manager holds a fragment with the tag; a tip that is added but
     * not visible still counts.
     */
    private boolean tipShown(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Expects the latest dialog to have a standard message view; with no dialog, or without that
     * view, it throws NullPointerException.
     */
    private static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void recordingIndicatorBlinksWhileIRecordAndOpensTheRecordControl() {
        engine.recordMgr.recordingByMe = true;
        // While autoCMRForbidManualStop is set, tapping the indicator must open no dialog at all,
        // so latestDialog() stays null.
        context.autoCMRForbidManualStop = true;
        start();
        assertTrue(visible(R.id.panelRecordBtn));
        assertNotNull(view(R.id.imgRecordAnim).getAnimation());
        tap(R.id.panelRecordBtn);
        assertNull("auto recording may not be stopped by hand", latestDialog());

        context.autoCMRForbidManualStop = false;
        tap(R.id.panelRecordBtn);
        assertEquals("Recording", dialogTitle());
        // Confirming pauses cloud recording, which stops the blinking animation and changes the
        // indicator's content description.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(engine.recordMgr.cmrPaused);
        assertNull(view(R.id.imgRecordAnim).getAnimation());
        assertEquals("Recording paused", view(R.id.panelRecordBtn).getContentDescription());
        // At the next status change the connecting state takes over the description from the
        // paused one.
        engine.recordMgr.cmrInConnecting = true;
        statusChanged();
        assertEquals("Preparing recording", view(R.id.panelRecordBtn).getContentDescription());

        StartRecordInfo starting = new StartRecordInfo();
        starting.setShow(true);
        starting.setUserName("Sam");
        // The name in the StartRecordInfo is put into the "is starting recording" banner.
        post(liveData().getConfLiveData(ZmConfLiveDataType.CENTER_STARTING_RECORD), starting);
        assertEquals("Sam is starting recording", text(R.id.txtStartingRecord));
        assertTrue(visible(R.id.txtStartingRecord));
    }

    @Test
    public void recordStatusUpdateHidesTheToolbarUnlessSomeoneElseRecords() {
        engine.recordMgr.othersRecording = true;
        start();
        // While another member records, hiding the record status view leaves the bottom controls
        // visible; once nobody else records, the same post hides them.
        post(liveData().getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW), Boolean.TRUE);
        assertTrue(visible(R.id.bottomControlPanel));
        engine.recordMgr.othersRecording = false;
        post(liveData().getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW), Boolean.TRUE);
        assertFalse(visible(R.id.bottomControlPanel));
    }

    @Test
    public void liveStreamIndicatorOpensTheLiveStreamDialog() {
        status.liveOn = true;
        status.liveStreamInfo = "Channel 5";
        status.liveStreamUrl = "https://live.example/5";
        start();
        assertTrue(visible(R.id.panelLiveStream));
        // The content description joins the "LIVE" label with the stream info text.
        assertEquals("LIVE, live on Channel 5", view(R.id.panelLiveStream).getContentDescription());
        // The top-left panel gets left padding while any indicator shows and drops to 0 when none
        // is left, as the assert after the post shows.
        assertTrue("an indicator shows: the top left gets padding", view(R.id.panelTopLeft).getPaddingLeft() > 0);
        tap(R.id.panelLiveStream);
        assertEquals("Live stream", dialogTitle());
        // The dialog message carries the stream URL from the status.
        assertTrue(dialogMessage().contains("https://live.example/5"));

        status.liveOn = false;
        post(liveData().getMainLiveData(51), Boolean.TRUE);
        assertFalse(visible(R.id.panelLiveStream));
        assertEquals(0, view(R.id.panelTopLeft).getPaddingLeft());
    }

    @Test
    public void meetingIconsShowTheirStateAndOpenTheirDialogs() {
        // ConfDataHelper is a singleton, so the shown flag of the lobby tip is reset here to let
        // it show again in this test.
        ConfDataHelper.getInstance().setLobbyTipHasShown(false);
        context.audioWatermarkEnabled = true;
        engine.audioSessionMgr.hostCanUnmuteMe = true;
        start();
        View topLeft = view(R.id.panelTopLeft);
        status.ndiBroadcasting = true;
        context.govEnvironment = true;
        engine.videoSessionMgr.inVideoFocusMode = true;
        status.lobbyOn = true;
        statusChanged();
        // All six icons must be visible after one status change; the watermark and unmute icons
        // come from the settings made before start().
        for (int id : new int[]{R.id.imgNDI, R.id.imgGov, R.id.panelFocusMode, R.id.panelLobby, R.id.imgAudioWatermark, R.id.imgUnmuteBtn}) {
            assertTrue(visible(id));
        }

        tap(R.id.imgNDI);
        assertEquals("This meeting is broadcast over NDI", dialogTitle());
        tap(R.id.panelFocusMode);
        assertEquals("Focus mode", dialogTitle());
        tap(R.id.panelLobby);
        assertEquals("This meeting is streamed to its lobby", dialogTitle());

        post(liveData().getMainLiveData(56), Boolean.TRUE);
        // The post shows the lobby tip and records that it was shown, which keeps it from showing
        // again.
        assertTrue("the lobby tip shows once", tipShown(TipDialog.class.getName()));
        assertTrue(ConfDataHelper.getInstance().isLobbyTipHasShown());

        status.bandwidthLimitEnabled = true;
        status.myBandwidthLimitInfo.disableSendVideo = true;
        // With sending video disabled by the bandwidth limit, the post shows the icon and an
        // alert, and clears showBandwidthLimitAgain.
        post(liveData().getMainLiveData(166), Boolean.TRUE);
        assertTrue(visible(R.id.imgBandwidthLimit));
        assertEquals("Your video is off", dialogTitle());
        assertFalse(status.showBandwidthLimitAgain);
        latestDialog().dismiss();
        post(liveData().getMainLiveData(166), Boolean.TRUE);
        // If a second alert had opened it would be the latest dialog and still showing; the latest
        // one being the dismissed first alert shows no new alert opened.
        assertFalse("the alert shows once", latestDialog().isShowing());
    }

    @Test
    public void interpretationChipShowsTheLanguageAndOpensTheLanguageDialog() {
        context.interpretationEnabled = true;
        InterpretationMgr interpretation = new InterpretationMgr();
        engine.confInst.interpretationMgr = interpretation;
        interpretation.started = true;
        // The language is stored under key 7 and the active language is also 7, so this entry is
        // the one the chip displays.
        interpretation.lans.put(7, new ConfAppProtos.CustomInterpreteLanInfo("PT", "Portuguese"));
        interpretation.participantActiveLan = 7;
        start();
        post(liveData().getConfLiveData(ZmConfLiveDataType.INTERPRETATION_CHANGE), Boolean.TRUE);
        assertTrue(visible(R.id.showInterpretationLanguage));
        // The long name is cut to its first five letters plus three dots, while the short code
        // "PT" is shown in full.
        assertEquals("Portu...", text(R.id.showLanguageName));
        assertEquals("PT", text(R.id.showLanguageImg));
        tap(R.id.showInterpretationLanguage);
        assertEquals("Language interpretation", dialogTitle());
        assertEquals("Portuguese", dialogMessage());

        // Once the user is an interpreter, the next change hides the chip.
        interpretation.interpreter = true;
        post(liveData().getConfLiveData(ZmConfLiveDataType.INTERPRETATION_CHANGE), Boolean.TRUE);
        assertFalse("an interpreter gets no chip", visible(R.id.showInterpretationLanguage));
    }

    @Test
    public void pollIndicatorOpensPollsAndResultsShowTheirTips() {
        context.pollingEnabled = true;
        start();
        assertTrue(visible(R.id.pollIndicator));
        tap(R.id.pollIndicator);
        assertEquals("Polls", dialogTitle());

        // Request code 1011 with RESULT_OK makes the screen show the vote-submitted tip.
        activity.onActivityResult(1011, Activity.RESULT_OK, null);
        idle();
        assertTrue(tipShown(TipMessageType.TIP_VOTE_SUBMITTED.name()));
        // Request code 3001 reads the invitations_count extra, here 3, into the sent tip's
        // message.
        activity.onActivityResult(3001, Activity.RESULT_OK, new Intent().putExtra("invitations_count", 3));
        idle();
        DialogFragment sent = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tip_invitations_sent");
        assertEquals("3 invitations sent",
                ((TextView) sent.requireDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void archivingIconShowsItsTipAndRemindsOnce() {
        status.archiving = true;
        // The archived items text is put into both the tip and the reminder.
        status.archiveTime = 5000;
        status.archivedItems = "chat messages";
        start();
        assertTrue(visible(R.id.imgArchive));
        tap(R.id.imgArchive);
        assertTrue(tipShown(TipMessageType.TIP_ARCHIVE_DES.name()));

        post(liveData().getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE), new ArchiveRefreshInfo(true, true));
        // The tip now tells what is archived, with a link that opens when tapped.
        TextView tip = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TipMessageType.TIP_ARCHIVE_DES.name()))
                .requireDialog().findViewById(android.R.id.message);
        assertEquals("chat messages of this meeting is archived. The account owner can read them. Learn more", tip.getText().toString());
        // Offset at is the third character of "Learn more", which keeps the touch inside the link
        // text rather than on its edge.
        int at = tip.getText().toString().indexOf("Learn more") + 2;
        Layout layout = tip.getLayout();
        // Layout coordinates are relative to the text, so the view's total left and top padding
        // are added; one pixel below the line top keeps y inside that line.
        float x = layout.getPrimaryHorizontal(at) + tip.getTotalPaddingLeft();
        float y = layout.getLineTop(layout.getLineForOffset(at)) + 1 + tip.getTotalPaddingTop();
        // A down followed by an up at the same point forms the tap that opens the link.
        tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("https://belrozo.com/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        // The refresh also opens a reminder dialog once; the second refresh after dismissing it
        // must not bring it back.
        Dialog reminder = shownDialog("This meeting is being archived");
        assertEquals("chat messages", ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
        reminder.dismiss();
        post(liveData().getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE), new ArchiveRefreshInfo(true, true));
        assertNull("the reminder shows once", shownDialog("This meeting is being archived"));

        status.archiving = false;
        status.archiveTime = 0;
        // Archiving stopped and the time reset to 0 hide the icon at this refresh.
        post(liveData().getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE), new ArchiveRefreshInfo(true, false));
        assertFalse(visible(R.id.imgArchive));
    }

    @Test
    public void aRefreshReplacesTheArchiveTipAndStoppingClosesIt() {
        status.archiving = true;
        start();
        tap(R.id.imgArchive);
        post(liveData().getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE), new ArchiveRefreshInfo(true, true));
        // A refresh while the tip is open leaves one fragment with that tag, not two.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> TipMessageType.TIP_ARCHIVE_DES.name().equals(f.getTag())).count());
        status.archiving = false;
        // The refresh after archiving stops closes the open tip.
        post(liveData().getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE), new ArchiveRefreshInfo(true, false));
        assertFalse(tipShown(TipMessageType.TIP_ARCHIVE_DES.name()));
    }

    @Test
    public void appsIconRequestsTheListAndOpensTheAppsOrTellsItFailed() {
        CmmConfAppMgr apps = engine.confMgr.confAppMgr;
        // One app item is enough for the icon to show and for the apps dialog to have something to
        // list.
        apps.appItemHelpers.add(new CmmConfAppMgr.ConfAppItemHelper(new ConfAppProtos.ConfAppItem("wb", "Whiteboard")));
        start();
        post(liveData().getConfLiveData(ZmConfLiveDataType.CONF_APP_LIST_UPDATED), Boolean.TRUE);
        assertTrue(visible(R.id.imgViewApps));
        // The first list update also shows the access tip once and sets tipShowed on the manager.
        assertTrue(tipShown(TipMessageType.TIP_ACCESS_APPS_DES.name()));
        assertTrue(apps.tipShowed);

        tap(R.id.imgViewApps);
        // A tap sends exactly one list request and shows a waiting dialog under APPS_SIGNALING_TAG
        // until the reply post arrives.
        assertEquals(1, apps.requests);
        assertTrue("waits for the list", tipShown(ZmDialogTagType.APPS_SIGNALING_TAG.name()));
        post(liveData().getUICmdLiveData(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST), Boolean.TRUE);
        assertFalse(tipShown(ZmDialogTagType.APPS_SIGNALING_TAG.name()));
        assertEquals("Apps", dialogTitle());
        assertEquals("Whiteboard", dialogMessage());

        // With listFailed set, the same reply post shows the failure message instead of the list.
        apps.listFailed = true;
        tap(R.id.imgViewApps);
        post(liveData().getUICmdLiveData(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST), Boolean.TRUE);
        assertEquals("The apps could not be loaded.", dialogMessage());
    }

    @Test
    public void backstagePromptsLeadToThePresentingAndTheMainView() {
        // The GRMgr flags are set on the singleton before start(), so the backstage prompts show
        // at startup.
        GRMgr.getInstance().grEnabled = true;
        GRMgr.getInstance().inGR = true;
        GRMgr.getInstance().webinarLive = true;
        // User 2 is added so that the share posts below can resolve to a named member.
        engine.getUserList().users.add(new CmmUser(2, "Kim"));
        start();
        assertTrue(visible(R.id.backstagePropmt));
        assertEquals("You are in the backstage", text(R.id.backstagePropmt));
        assertTrue(visible(R.id.backstageOnAir));

        engine.shareSessionMgr.sharingUserId = 2;
        post(liveData().getUICmdLiveData(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED), new ShareStatusInfo(4, 2));
        assertTrue(visible(R.id.presentingPropmt));
        tap(R.id.presentingPropmt);
        // Tapping the presenting prompt switches the main scene to type 2.
        assertEquals(2, mainSceneType());

        engine.shareSessionMgr.sharingUserId = 0;
        post(liveData().getUICmdLiveData(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED), new ShareStatusInfo(4, 0));
        assertFalse(visible(R.id.presentingPropmt));
        // When nobody shares, the presenting prompt hides and the watch-webinar button takes its
        // place; tapping it switches to scene type 1.
        assertTrue(visible(R.id.backstageWatchWebinar));
        tap(R.id.backstageWatchWebinar);
        assertEquals(1, mainSceneType());
    }

    /**
     * Looks up the view model registered for the activity under ConfContextViewModel's class name.
     * The cast throws ClassCastException if the scene data is not main scene info.
     */
    private int mainSceneType() {
        ConfContextViewModel model = (ConfContextViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, ConfContextViewModel.class.getName());
        ZmSceneUIInfo scene = model.getSceneConfModel().getSceneUIInfo();
        return ((ZmMainSceneUIInfo) scene.getData()).getMainSceneType();
    }

    @Test
    public void shareAndCallButtonsFollowTheControlsAndThePhoneCall() {
        PTAppDelegation.getInstance().activePhoneCall = true;
        start();
        assertTrue(visible(R.id.btn_back_to_call));
        tap(R.id.btn_back_to_call);
        // The back-to-call button increments backToPhoneCalls once per tap.
        assertEquals(1, PTAppDelegation.getInstance().backToPhoneCalls);
        // A SIP call event of false hides the back-to-call button.
        post(liveData().getUICmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT), Boolean.FALSE);
        assertFalse(visible(R.id.btn_back_to_call));

        assertTrue(visible(R.id.btnSwitchToShare));
        tap(R.id.btnSwitchToShare);
        assertEquals(2, mainSceneType());
        // Tapping the main area hides the controls, and the switch-to-share button hides with
        // them.
        tap(R.id.mainControlLayout);
        assertFalse("the controls are hidden", visible(R.id.bottomControlPanel));
        assertFalse(visible(R.id.btnSwitchToShare));

        tap(R.id.btnShareCamera);
        // Sharing the camera makes the local user the sharing user.
        assertEquals(me.getNodeId(), engine.shareSessionMgr.getSharingUserId());
    }

    @Test
    public void anotherMembersSharedAudioAndAudioConnectingShowOverTheMeeting() {
        engine.getUserList().users.add(new CmmUser(2, "Kim"));
        engine.shareSessionMgr.pureComputerAudioSharingUserId = 2;
        engine.shareSessionMgr.viewingPureComputerAudio = true;
        start();
        // The post carries user id 2, whose name appears in the shared audio banner.
        post(liveData().getShareLiveData(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO), 2L);
        assertTrue(visible(R.id.txtAudioShareInfo));
        assertEquals("Kim is sharing audio", text(R.id.txtAudioShareInfo));

        // While shared audio is viewed, the audio connecting panel is held back and appears only
        // after the stop post.
        post(liveData().getConfLiveData(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS), new AudioConnectInfo(1, "Lee"));
        assertFalse("held back while the audio is shared", visible(R.id.panelAudioConnecting));
        engine.shareSessionMgr.viewingPureComputerAudio = false;
        post(liveData().getShareLiveData(ZmShareLiveDataType.STOP_VIEW_PURE_COMPUTER_AUDIO), 2L);
        assertFalse(visible(R.id.txtAudioShareInfo));
        assertTrue(visible(R.id.panelAudioConnecting));
        assertEquals("Lee is connecting audio and cannot hear yet", text(R.id.txtAudioConnect));

        // Info with 3 replaces the connecting text with the did-not-connect text, and one second
        // of looper time hides the panel.
        post(liveData().getConfLiveData(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS), new AudioConnectInfo(3, "Lee"));
        assertEquals("Lee did not connect audio", text(R.id.txtAudioConnect));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(visible(R.id.panelAudioConnecting));

        engine.shareSessionMgr.viewingPureComputerAudio = true;
        post(liveData().getShareLiveData(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO), 2L);
        assertTrue(visible(R.id.txtAudioShareInfo));
        ((ConfContextViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfContextViewModel.class.getName()))
                .switchToGalleryView();
        idle();
        assertFalse("only the main scene shows it", visible(R.id.txtAudioShareInfo));
    }
}
