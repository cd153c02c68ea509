/*
 * Robolectric tests on ConfScreenTestBase, which supplies start, view, tap, statusChanged and
 * idle, and the status, me and engine fields. The listener registered on the
 * ToolbarClickDispatcher singleton receives the conference toolbar's taps, and @After clears it so
 * no listener carries over to another test. The tests check that the toolbar exists only once
 * connected, that a stored preference hides the leave button for a host, that ConfVideoSceneHelper
 * pauses, resumes, resets and disables the video scene, and that releasing the activity brings up
 * a new one.
 */
package com.belrozo.videobox.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.view.video.VideoSceneMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * A host of the meeting gets the conference toolbar's taps and drives the screen's video scene.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkHooksTest extends ConfScreenTestBase {

    /**
     * Callbacks are recorded in tap order. The assertion compares the whole list.
     */
    private final List<String> taps = new ArrayList<>();

    @After
    public void dropListener() {
        // The dispatcher is a singleton, so clearing its listener keeps one test's listener out of
        // the next test.
        ToolbarClickDispatcher.getInstance().setListener(null);
    }

    @Test
    public void toolbarTapsReachTheHostsListenerOnceConnected() {
        ToolbarClickDispatcher.getInstance().setListener(new HostListener());
        start();
        // Before the conference is connected, the screen has no toolbar.
        assertNull(view(R.id.confToolbar));
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        // The status field is changed first, and statusChanged then makes the screen act on it.
        statusChanged();

        tap(R.id.btnAudio);
        tap(R.id.btnPList);
        tap(R.id.btnLeave);
        // The leave button reaches onClickEndButton, which records "end".
        assertEquals(List.of("audio", "participants", "end"), taps);
    }

    @Test
    public void theHostHasNoLeaveButtonWhenThePreferenceSaysSo() {
        // commit() writes synchronously, and start() comes after it, so the screen reads the
        // preference when it is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("videobox", Context.MODE_PRIVATE)
                .edit().putBoolean("no_leave_meeting_button_for_host", true).commit();
        me.host = true;
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        start();
        assertEquals(View.GONE, view(R.id.btnLeave).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btnAudio).getVisibility());
    }

    @Test
    public void theHostSuspendsResumesAndResetsTheVideoScene() {
        // Scene 1 is marked supported so that switchToScene(1) can take effect.
        engine.getVideoSessionMgr().supportedScenes.add(1);
        start();
        VideoSceneMgr scenes = (VideoSceneMgr) ZMConfComponentMgr.getInstance().getAbsVideoSceneMgr();
        ConfVideoSceneHelper helper = ConfVideoSceneHelper.getInstance();
        helper.resumeVideoScene();
        assertFalse(engine.getVideoSessionMgr().videoPaused);
        helper.suspendVideoScene();
        assertTrue(engine.getVideoSessionMgr().videoPaused);

        scenes.switchToScene(1);
        assertEquals(1, scenes.getActiveScene());
        // Reset returns to scene 0. After disableVideoSceneMode, switching to scene 1 leaves scene
        // 0 active.
        helper.resetVideoScene();
        assertEquals(0, scenes.getActiveScene());
        helper.disableVideoSceneMode();
        scenes.switchToScene(1);
        assertEquals(0, scenes.getActiveScene());
    }

    @Test
    public void releasingTheActivityBuildsTheScreenAnew() {
        ConfActivityNormal first = start();
        // Releasing destroys the current activity. After idling, engine.frontActivity is a
        // different ConfActivityNormal.
        ConfVideoSceneHelper.getInstance().releaseActivity();
        idle();
        assertTrue(first.isDestroyed());
        assertTrue(engine.frontActivity instanceof ConfActivityNormal);
        assertNotSame(first, engine.frontActivity);
    }

    /**
     * Each tap callback records its name and returns the list's add result, true. The invite
     * callback records nothing and returns false. afterMeetingMinimized does nothing.
     */
    private class HostListener implements ToolbarListener<InviteItem> {
        @Override
        public boolean onClickAudioButton() {
            return taps.add("audio");
        }

        @Override
        public boolean onClickVideoButton() {
            return taps.add("video");
        }

        @Override
        public boolean onClickInviteButton(Context context, List<InviteItem> list) {
            return false;
        }

        @Override
        public boolean onClickParticipantsButton() {
            return taps.add("participants");
        }

        @Override
        public boolean onClickShareButton() {
            return taps.add("share");
        }

        @Override
        public boolean onClickMoreButton() {
            return taps.add("more");
        }

        @Override
        public boolean onClickEndButton() {
            return taps.add("end");
        }

        @Override
        public void afterMeetingMinimized(Activity activity) {
        }
    }
}
