/*
 * Exercises the bottom controls of the connected conference screen in a phone-sized and a
 * tablet-sized configuration, plus the camera share buttons of the share view. Each test starts
 * the screen connected, taps buttons through the base helpers, and reads visibility, texts,
 * content descriptions and the camera and capturer state held by the engine objects. The share
 * test moves the main looper's clock forward between taps, because a tap that comes right after
 * the previous one is dropped.
 */
package com.belrozo.videobox.conference.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import us.zoom.videomeetings.R;

/**
 * The control bar of a phone and of a tablet and the share view's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlBarTest extends ConfScreenTestBase {

    @Test
    public void phoneSwitchCameraButtonSwitchesTheCamera() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        start();
        View button = view(R.id.btnSwitchCamera);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The content description names the camera that is in use.
        assertEquals("Switch camera, the front camera is in use", button.getContentDescription());
        tap(R.id.btnSwitchCamera);
        // After the tap the video session reports camera id "0".
        assertEquals("0", engine.videoSessionMgr.getCameraId());
        // The large switch button of the tablet bar stays hidden on a phone.
        assertEquals(View.GONE, view(R.id.largeBtnSwitchCamera).getVisibility());

        // With camera "0" removed, the next status change hides the switch button.
        engine.videoSessionMgr.cameraIds.remove("0");
        statusChanged();
        assertEquals("one camera: nothing to switch to", View.GONE, button.getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBarSwitchesTheCameraAndTheScene() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        // One supported scene is added so the scene button can appear at all.
        engine.videoSessionMgr.supportedScenes.add(1);
        start();
        assertEquals(View.VISIBLE, view(R.id.largeBtnSwitchCamera).getVisibility());
        assertEquals(150, view(R.id.bottomControlPanel).getBackground().getAlpha());
        assertEquals("the front camera: no scene button", View.GONE, view(R.id.btnSwitchScence).getVisibility());

        tap(R.id.largeBtnSwitchCamera);
        // After switching away from the front camera, the scene button shows.
        assertEquals(View.VISIBLE, view(R.id.btnSwitchScence).getVisibility());
        assertEquals("Switch to gallery view", text(R.id.switchToText));
        tap(R.id.btnSwitchScence);
        // Each tap on the scene button swaps the label between the two views.
        assertEquals("Switch to speaker view", text(R.id.switchToText));
        tap(R.id.btnSwitchScence);
        assertEquals("Switch to gallery view", text(R.id.switchToText));
    }

    @Test
    public void shareViewPausesAndResumesMySharedCamera() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        GRMgr.getInstance().grEnabled = true;
        // Gallery mode is enabled and entered, which leads to the backstage prompt checked below.
        GRMgr.getInstance().inGR = true;
        start();
        ViewGroup shareView = view(R.id.shareView);
        View shareCamera = shareView.findViewById(R.id.btnShareCamera);
        TextView control = shareView.findViewById(R.id.btnControlCamera);
        assertEquals(View.GONE, shareCamera.getVisibility());

        // Tapping the share button makes the camera share button visible with the label for
        // pausing.
        tap(R.id.btnShareCamera);
        assertEquals(View.VISIBLE, shareCamera.getVisibility());
        assertEquals("Pause camera", control.getText().toString());
        assertEquals("a share in the backstage", View.VISIBLE, shareView.findViewById(R.id.llShareBackstagePropmt).getVisibility());
        assertEquals("You are in the backstage", ((TextView) shareView.findViewById(R.id.shareBackstagePropmt)).getText().toString());

        // Two seconds pass on the clock so that the first tap is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shareCamera.performClick();
        assertTrue(VideoCapturer.getInstance().pictureShown);
        // The share status is set by hand in the live data, as the engine would do, which changes
        // the label to resume.
        liveData().getShareLiveData(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED).setValue(Boolean.TRUE);
        idle();
        assertEquals("Resume camera", control.getText().toString());
        shareCamera.performClick();
        assertTrue("a second tap at once is dropped", VideoCapturer.getInstance().pictureShown);
        // After another two seconds the tap is accepted, and it hides the picture and restores the
        // pause label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shareCamera.performClick();
        idle();
        assertFalse(VideoCapturer.getInstance().pictureShown);
        assertEquals("Pause camera", control.getText().toString());

        long now = SystemClock.uptimeMillis();
        // Pressing dims the button to 0.4 alpha, and releasing brings it back to 1.0.
        shareCamera.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0.4f, shareCamera.getAlpha(), 0.01f);
        shareCamera.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1.0f, shareCamera.getAlpha(), 0.01f);
        // A long click opens a dialog for testing pause and resume.
        shareCamera.performLongClick();
        idle();
        assertEquals("Start Test Pause/Resume Test", dialogTitle());
    }
}
