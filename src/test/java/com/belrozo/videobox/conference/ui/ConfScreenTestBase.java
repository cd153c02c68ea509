/*
 * Shared set-up and helpers for conference screen tests. Before each test, setUpMeeting resets the
 * conference context singleton and fills it with a meeting and one user, me, at node 1. A test
 * changes these fields, calls start() to build the activity on them, and then drives the screen
 * with helpers that drain the main looper so that posted work has run before assertions. After
 * each test, closeScreen tears down an activity that start() built and that is still alive.
 */
package com.belrozo.videobox.conference.ui;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.MutableLiveDataProvider;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: a meeting in the engine stand-in with me (node 1) in it, the conference screen
 * started on it, and the engine's part played by posting to the screen's live data.
 */
public abstract class ConfScreenTestBase {

    /**
     * Objects of the engine that subclasses edit; setUpMeeting fills all of them except activity.
     */
    protected ConfContextManager engine;
    protected IDefaultConfStatus status;
    protected CmmUser me;
    protected MeetingInfoProtos.MeetingInfoProto meeting;
    /**
     * Set by start(), or directly by a subclass that builds the activity itself.
     */
    protected ConfActivityNormal activity;
    /**
     * Kept so closeScreen can finish the lifecycle. It stays null when start() was never called,
     * and then closeScreen does nothing.
     */
    private ActivityController<ConfActivityNormal> screen;

    @Before
    public void setUpMeeting() {
        // Reset before the instance is read, so the objects taken below belong to this test only.
        ConfContextManager.reset();
        engine = ConfContextManager.getInstance();
        status = engine.getConfStatus();
        meeting = engine.getConfContext().meetingItem;
        meeting.topic = "Weekly sync";
        meeting.meetingNumber = 1234567890L;
        me = new CmmUser(1, "Alex");
        engine.getUserList().users.add(me);
        // The list's own node id matches my user's id, so code that looks up the current user
        // finds this object.
        engine.getUserList().myNodeId = 1;
    }

    protected ConfActivityNormal start() {
        // setup() runs create, start, post-create, resume and visible, so the screen is fully
        // shown when start() returns.
        screen = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        activity = screen.get();
        return activity;
    }

    /** The screen closes, so that its view model leaves the app's event bus. */
    @After
    public void closeScreen() {
        // Skipped when start() was not used or the test already destroyed the activity, so no
        // lifecycle step runs twice.
        if (screen != null && !activity.isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    protected MutableLiveDataProvider liveData() {
        return ViewModelManager.getInstance().getBaseViewModel(activity).getMutableLiveDataProvider();
    }

    /** The engine reports that the meeting's status changed. */
    @SuppressWarnings("unchecked")
    protected void statusChanged() {
        // setValue notifies observers on the main thread at once. idle() then runs whatever they
        // posted.
        liveData().getUICmdLiveData(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED).setValue(Boolean.TRUE);
        idle();
    }

    /** A screen reader that speaks is on; its manager keeps what the screen announces. */
    protected static AccessibilityManager screenReaderOn() {
        AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        AccessibilityServiceInfo reader = new AccessibilityServiceInfo();
        reader.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN;
        // Enabled, with touch exploration on and one service that gives spoken feedback: together
        // these make the system report a speaking screen reader.
        shadowOf(am).setEnabled(true);
        shadowOf(am).setTouchExplorationEnabled(true);
        shadowOf(am).setEnabledAccessibilityServiceList(List.of(reader));
        return am;
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T view(@IdRes int id) {
        return activity.findViewById(id);
    }

    protected String text(@IdRes int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) view(id)).getText().toString();
    }

    protected void tap(@IdRes int id) {
        view(id).performClick();
        idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogTitle() {
        // String.valueOf turns a missing title into "null", so comparisons with it do not throw.
        return String.valueOf(shadowOf(latestDialog()).getTitle());
    }

    /** The showing dialog with the title; tips may have opened after it. */
    protected static Dialog shownDialog(String title) {
        // Closed dialogs are skipped. The first showing dialog with an equal title is returned, or
        // null if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()))) {
                return dialog;
            }
        }
        return null;
    }

    protected static void clickDialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idle();
    }
}
