/*
 * Robolectric tests of the conference screen's dynamic control panels: captions, the transcription
 * legal strip, the interpreter language picker, identity-provider verification and the live
 * webinar strip. Each test sets flags on the engine, status and singletons from the shared base
 * class, calls start(), then drives the panels by setting values on shared live data. The helpers
 * always drain the main looper after posting, so observers have run before the test looks up a
 * panel by id. A missing panel shows up as a null view, and the last test checks how the panels
 * that are present are chained in the constraint layout.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.confapp.CmmConfLTTEventSinkUI;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.widget.CaptionView;
import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class DynamicControlContainersTest extends ConfScreenTestBase {

    /**
     * Sets the conference live data entry and then idles the main looper so every observer has
     * reacted before the caller asserts; the cast is unchecked because the provider hands back
     * untyped live data.
     */
    @SuppressWarnings("unchecked")
    private void post(ZmConfLiveDataType type, Object value) {
        liveData().getConfLiveData(type).setValue(value);
        idle();
    }

    private void caption(String text) {
        // Feeds the text as UTF-8 bytes into the caption event sink singleton, the same entry
        // point a received caption message uses, then idles so the caption panel has updated.
        CmmConfLTTEventSinkUI.getInstance().onLTTTextMessageReceived(text.getBytes(StandardCharsets.UTF_8), 0);
        idle();
    }

    @SuppressWarnings("unchecked")
    private void transcriptionStatusChanged() {
        // Sets main live data entry 161 to TRUE; the tests use it as the transcription status
        // change that makes panels reread the status flags set on the engine.
        liveData().getMainLiveData(161).setValue(Boolean.TRUE);
        idle();
    }

    @Test
    public void captionShowsAndClearsAfterTheDelayAndFollowsTheOption() {
        // The caption arrives before the captions option is turned on, so the later option and
        // scene events are what put the stored text back on screen.
        start();
        caption("Hello everyone");
        // Captions turned on and a scene change show the caption on screen again.
        post(ZmConfLiveDataType.ON_CC_OPTION_CHANGE, Boolean.TRUE);
        // A scene change with the option on re-adds the caption panel carrying the last received
        // text.
        liveData().getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGING).setValue(Boolean.TRUE);
        idle();
        assertEquals("Hello everyone", ((CaptionView) view(R.id.dynamicClosedCaption)).getText().toString());

        // Advancing 6 seconds of main-looper time runs the delayed clear, which takes the caption
        // panel out of the view tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(view(R.id.dynamicClosedCaption));
        // Turning the option on again after the timeout does not bring back a caption that was
        // already cleared.
        post(ZmConfLiveDataType.ON_CC_OPTION_CHANGE, Boolean.TRUE);
        assertNull(view(R.id.dynamicClosedCaption));

        caption("Hello again");
        // With the option off, even a caption that has just arrived is not shown.
        post(ZmConfLiveDataType.ON_CC_OPTION_CHANGE, Boolean.FALSE);
        assertNull(view(R.id.dynamicClosedCaption));
    }

    @Test
    public void panelsStopListeningOnceTheirViewLeavesTheScreen() {
        start();
        ViewGroup panel = view(R.id.dynamicControlPanel);
        // The panel observes the caption live data while attached; after it is removed from its
        // parent, the live data has no observers left, so the observation ends when the view is
        // detached rather than when the activity ends.
        assertTrue(liveData().getConfLiveData(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED).hasObservers());
        ((ViewGroup) panel.getParent()).removeView(panel);
        assertFalse(liveData().getConfLiveData(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED).hasObservers());
    }

    @Test
    public void captionStaysWhileAScreenReaderReadsIt() {
        // The screen reader must be on before start() so the panel sees it when built; with it on,
        // the same 6 seconds that clear a caption in the first test leave it in place.
        screenReaderOn();
        start();
        caption("Hello everyone");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(view(R.id.dynamicClosedCaption));
    }

    @Test
    public void legalNoticeStripOpensTheNoticeAndCloses() {
        // Both the legal-notice flag and live transcription are set before starting, and the
        // status trigger below makes the strip read them.
        engine.getConfContext().closedCaptionLegalNoticeAvailable = true;
        status.liveTranscriptionOn = true;
        start();
        transcriptionStatusChanged();
        assertEquals(activity.getString(R.string.zm_legal_notice_question_transcription_260953), text(R.id.btnLegalQuestion));

        // Tapping the strip removes it and opens the legal notice dialog, found here by passing 4
        // to the dialog lookup, titled with the same transcription question.
        tap(R.id.groupTranscriptionLegal);
        assertNull(view(R.id.dynamicLegalTranscription));
        assertNotNull(ZMLegalNoticeAlertDialog.getDialog(activity.getSupportFragmentManager(), 4));
        assertEquals(activity.getString(R.string.zm_legal_notice_question_transcription_260953), dialogTitle());

        // After the notice is accepted, the status trigger fires again so the strip is present and
        // its close button can be tapped; closing leaves no strip.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        transcriptionStatusChanged();
        tap(R.id.btnClose);
        assertNull(view(R.id.dynamicLegalTranscription));
    }

    @Test
    public void interpreterIsWelcomedOnceAndSwitchesTheLanguageSpoken() {
        // Interpreter state with two languages, ids 1 and 2, where 1 is active and the welcome tip
        // is still pending; it is installed on the engine before start() so the first refresh
        // reads it.
        InterpretationMgr interpretation = new InterpretationMgr();
        interpretation.started = true;
        interpretation.interpreter = true;
        interpretation.needShowInterpreterTip = true;
        interpretation.interpreterLans = new int[]{1, 2};
        interpretation.interpreterActiveLan = 1;
        interpretation.lans.put(1, new ConfAppProtos.CustomInterpreteLanInfo("EN", "English"));
        interpretation.lans.put(2, new ConfAppProtos.CustomInterpreteLanInfo("FR", "French"));
        engine.getConfInst().interpretationMgr = interpretation;
        start();

        // The first refresh shows the welcome dialog and holds the language panel back until the
        // dialog is confirmed.
        post(ZmConfLiveDataType.REFRESH_INTERPRETATION, Boolean.TRUE);
        AlertDialog welcome = (AlertDialog) shownDialog(activity.getString(R.string.zm_title_welcome_88102));
        assertTrue(welcome.isShowing());
        assertNull(view(R.id.dynamiclanguageInterpretatio));
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ViewGroup lan1 = view(R.id.showLan1);
        ViewGroup lan2 = view(R.id.showLan2);
        assertEquals("English", ((TextView) lan1.findViewById(R.id.showLanguageName)).getText().toString());
        assertEquals("FR", ((TextView) lan2.findViewById(R.id.showLanguageImg)).getText().toString());
        // The active language, 1, starts selected and is drawn with the black text color.
        assertTrue(lan1.isSelected());
        int selectedText = activity.getResources().getColor(R.color.zm_v1_black);
        assertEquals(selectedText, ((TextView) lan1.findViewById(R.id.showLanguageName)).getCurrentTextColor());

        // Clicking the second language writes id 2 back to the interpretation manager and moves
        // the selection, so only one language is selected at a time.
        lan2.performClick();
        assertEquals(2, interpretation.getInterpreterActiveLan());
        assertTrue(lan2.isSelected());
        assertFalse(lan1.isSelected());

        // A second refresh neither shows the welcome again nor removes the panel.
        post(ZmConfLiveDataType.REFRESH_INTERPRETATION, Boolean.TRUE);
        assertFalse(welcome.isShowing());
        assertNotNull(view(R.id.dynamiclanguageInterpretatio));
    }

    @Test
    public void idpPanelFollowsTheVerificationMode() {
        // The panel needs a connected conference and a pending verification; the provider name is
        // formatted into both the info text and the button label.
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        engine.getConfContext().needIdpVerify = true;
        engine.getConfContext().idpName = "Acme ID";
        start();

        post(ZmConfLiveDataType.CONF_READY, Boolean.TRUE);
        assertEquals(activity.getString(R.string.zm_idp_verify_info_auth_291884, "Acme ID"), text(R.id.txtInfo));
        assertEquals(activity.getString(R.string.zm_btn_authenticate_291884, "Acme ID"), text(R.id.btnOK));
        // Tapping the button sends exactly one authentication request and removes the panel while
        // the result is pending.
        tap(R.id.btnOK);
        assertEquals(1, engine.getConfInst().idpAuthenticationRequests);
        assertNull(view(R.id.dynamicIdpVerify));

        // Result 1 brings the panel back with the failure text and a retry button.
        post(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, 1);
        assertEquals(activity.getString(R.string.zm_idp_verify_info_auth_fail_291884, "Acme ID"), text(R.id.txtInfo));
        assertEquals(activity.getString(R.string.zm_btn_retry), text(R.id.btnOK));

        // With verification no longer needed, result 0 shows the success text and hides the button
        // entirely (GONE).
        engine.getConfContext().needIdpVerify = false;
        post(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, 0);
        assertEquals(activity.getString(R.string.zm_idp_verify_info_auth_success_291884, "Acme ID"), text(R.id.txtInfo));
        assertEquals(View.GONE, view(R.id.btnOK).getVisibility());

        // The legal strip's conditions are met while the verification panel is still up; once that
        // panel is closed, the legal strip is present.
        engine.getConfContext().closedCaptionLegalNoticeAvailable = true;
        status.liveTranscriptionOn = true;
        transcriptionStatusChanged();
        ((ViewGroup) view(R.id.dynamicIdpVerify)).findViewById(R.id.btnClose).performClick();
        idle();
        assertNull(view(R.id.dynamicIdpVerify));
        assertNotNull(view(R.id.dynamicLegalTranscription));
    }

    @Test
    public void liveWebinarPanelShowsInTheBackstageAndItsButtonSetsTheCaptionsOption() {
        // The backstage flags on the singleton are set before start() so the webinar strip is
        // built with the screen.
        GRMgr.getInstance().grEnabled = true;
        GRMgr.getInstance().inGR = true;
        GRMgr.getInstance().webinarLive = true;
        start();
        ViewGroup webinar = view(R.id.dynamicLiveWebinar);
        // Clicking the strip's first child sets the captions option live data to TRUE.
        webinar.getChildAt(0).performClick();
        idle();
        assertEquals(Boolean.TRUE, liveData().getConfLiveData(ZmConfLiveDataType.ON_CC_OPTION_CHANGE).getValue());

        // Watching the webinar refreshes the backstage prompts, and with them this panel.
        GRMgr.getInstance().webinarLive = false;
        // With the webinar no longer live, the backstage button's refresh removes the strip.
        tap(R.id.backstageWatchWebinar);
        assertNull(view(R.id.dynamicLiveWebinar));
    }

    @Test
    public void presentPanelsAreChainedTopToBottomInTheirOrder() {
        GRMgr.getInstance().grEnabled = true;
        GRMgr.getInstance().inGR = true;
        GRMgr.getInstance().webinarLive = true;
        engine.getConfContext().closedCaptionLegalNoticeAvailable = true;
        status.liveTranscriptionOn = true;
        start();
        caption("Hello");
        transcriptionStatusChanged();

        ConstraintLayout.LayoutParams legal = params(R.id.dynamicLegalTranscription);
        ConstraintLayout.LayoutParams caption = params(R.id.dynamicClosedCaption);
        ConstraintLayout.LayoutParams webinar = params(R.id.dynamicLiveWebinar);
        // Each end of the chain attaches to the parent, and neighbours point at each other's ids,
        // so removing a middle panel would need both of its neighbours relinked.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, legal.topToTop);
        assertEquals(R.id.dynamicClosedCaption, legal.bottomToTop);
        assertEquals(R.id.dynamicLegalTranscription, caption.topToBottom);
        assertEquals(R.id.dynamicLiveWebinar, caption.bottomToTop);
        assertEquals(R.id.dynamicClosedCaption, webinar.topToBottom);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, webinar.bottomToBottom);
    }

    /**
     * The cast holds because the dynamic panels sit in a ConstraintLayout; it throws if the id is
     * missing, since view() then returns null.
     */
    private ConstraintLayout.LayoutParams params(int id) {
        return (ConstraintLayout.LayoutParams) view(id).getLayoutParams();
    }
}
