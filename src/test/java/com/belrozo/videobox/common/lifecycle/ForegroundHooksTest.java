/*
 * Runs the meeting screens and the home screen through their lifecycles to check the application's
 * hooks. The hooks decide which activity is recorded as in front, stop my video when a meeting
 * screen goes to the back and start it again when the screen returns, count a touch as user
 * activity, and reopen the meeting for a join made while it was in the back. State comes from the
 * shared conference test base, and each test builds its own screens with Robolectric activity
 * controllers.
 */
package com.belrozo.videobox.common.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import com.belrozo.videobox.ptapp.AutoLogoffChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.androidlib.app.ForegroundTaskManager;

/**
 * The application's hooks of the meeting's screens, as they go to the back and come back, and of
 * the other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundHooksTest extends ConfScreenTestBase {

    @Test
    public void meetingScreensStopMyVideoInTheBackAndStartItInFront() {
        // Video starts on, so that going to the back has something to turn off.
        me.videoOn = true;
        ActivityController<ConfActivityNormal> controller = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        ConfActivityNormal screen = controller.get();
        // Once set up, the meeting screen is recorded as the front activity both by the engine and
        // by the task manager.
        assertSame(screen, engine.frontActivity);
        assertSame(screen, ForegroundTaskManager.getInstance().getFrontActivity());
        assertTrue(VideoBoxApplication.getNonNullInstance().isConfProcessRunning());

        controller.pause().stop();
        assertFalse(me.videoOn);

        controller.start().resume();
        assertTrue(me.videoOn);

        // Destroying the only meeting screen marks the conference process as no longer running.
        controller.pause().stop().destroy();
        assertFalse(VideoBoxApplication.getNonNullInstance().isConfProcessRunning());
    }

    @Test
    public void aFoldableMeetingScreenInFrontLeavesTheMeetingContextAlone() {
        ZmFoldableConfActivity foldable = Robolectric.buildActivity(ZmFoldableConfActivity.class).setup().get();
        assertSame(foldable, ForegroundTaskManager.getInstance().getFrontActivity());
        // The foldable screen is tracked as the front activity but is never handed to the engine.
        assertNull(engine.frontActivity);
    }

    @Test
    public void aTouchOnTheHomeScreenCountsAsUserActivity() {
        // Set to zero so that any later positive time can only come from the touch.
        AutoLogoffChecker.getInstance().lastUserActivityTime = 0;
        // Back on the conference screen starts the home screen for a result, and that intent is
        // used to build the home screen.
        start().onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        SimpleActivity home = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        assertSame(home, ForegroundTaskManager.getInstance().getFrontActivity());

        // A single down event at (10, 10) is enough; its time arguments are 0, and only the
        // recorded activity time is checked.
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(AutoLogoffChecker.getInstance().lastUserActivityTime > 0);
    }

    @Test
    public void backstageJoinWhileInTheBackOpensTheMeetingInFront() {
        ActivityController<ConfActivityNormal> controller = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        controller.pause().stop();
        assertFalse(me.videoOn);
        // The flag is set while the meeting screen is stopped, so it waits for the screen to come
        // back.
        CmmGREventSink.getInstance().grJoinInBack = true;

        // Start alone is enough: the screen launches the meeting screen again and clears the flag,
        // so the relaunch happens only once.
        controller.start();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ConfActivityNormal.class.getName(), started.getComponent().getClassName());
        assertFalse(CmmGREventSink.getInstance().isGRJoinInBack());
    }
}
