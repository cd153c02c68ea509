/*
 * Robolectric tests for a screen that is started from another activity with a transform action.
 * The screen shows a message, ignores Back and finishes itself after a delay. It also finishes at
 * once when it has no action or the app core is not ready. The first test takes the intent
 * recorded by the starting activity and builds the screen from it.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrozo.videobox.confapp.meeting.videoeffects.VideoEffectsActivity;
import com.belrozo.videobox.conference.model.data.TransformAction;
import com.belrozo.videobox.mainboard.Mainboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class GreenRoomTransformActivityTest {

    @Test
    public void showsTheMoveThenClosesByItself() {
        // A plain Activity is enough as the starter, because Robolectric records what it starts
        // instead of launching it.
        Activity meeting = Robolectric.buildActivity(Activity.class).setup().get();
        GreenRoomTransformActivity.start(meeting, new TransformAction(true));
        // start is expected to set an enter transition along with starting the screen.
        assertEquals(R.anim.zm_enlarge_in, shadowOf(meeting).getPendingTransitionEnterAnimationResourceId());
        // This recorded intent carries the action and is used below to build the real screen.
        Intent intent = shadowOf(meeting).getNextStartedActivity();

        GreenRoomTransformActivity activity = Robolectric.buildActivity(GreenRoomTransformActivity.class, intent).setup().get();
        // Runs the work posted to the main looper so the message text is in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Moving you to the backstage…", ((TextView) activity.findViewById(R.id.txtTransform)).getText().toString());
        // Back must not close the screen while the message is showing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Moving the main looper's clock forward two seconds has to fire the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAtOnceWithoutAnAction() {
        // With no intent extra there is no action, and the screen finishes during setup.
        GreenRoomTransformActivity activity = Robolectric.buildActivity(GreenRoomTransformActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothScreensCloseAtOnceWhileTheAppCoreIsNotReady() {
        // Marks the app core as not ready. Both screens then finish during setup, even the one
        // given a valid action.
        Mainboard.getMainboard().initialized = false;
        // The action goes under the "transform_action" extra key.
        Intent intent = new Intent().putExtra("transform_action", new TransformAction(true));
        assertTrue(Robolectric.buildActivity(GreenRoomTransformActivity.class, intent).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(VideoEffectsActivity.class).setup().get().isFinishing());
    }
}
