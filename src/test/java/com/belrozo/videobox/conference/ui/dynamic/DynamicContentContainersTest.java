/*
 * Robolectric tests of the dynamic content panels of the conference screen: meeting topic, device
 * test, far-end camera control, remote control with its draggable pointer, the share waiting state
 * and picture-in-picture hiding. Tests add named users to the engine's user list so panels can
 * format their names, set session flags, call start(), and then push values into conference, share
 * or UI-command live data. Each post helper idles the main looper so the panels have reacted
 * before the assertions run. An after-test hook clears the picture-in-picture flag that one test
 * leaves on a process-wide singleton.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;
import com.belrozo.videobox.conference.viewmodel.handler.info.FeccRequestInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.module.conf.CameraControlHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class DynamicContentContainersTest extends ConfScreenTestBase {

    /**
     * The camera control helper is a singleton that survives between tests, so its
     * picture-in-picture flag is cleared after each one.
     */
    @After
    public void leavePictureInPicture() {
        CameraControlHelper.getInstance().setInPipMode(false);
    }

    /**
     * Adds the user to the engine's user list so panels that look up a node id, such as 2, find
     * the name they format into their labels.
     */
    private CmmUser user(long nodeId, String name) {
        CmmUser user = new CmmUser(nodeId, name);
        engine.getUserList().users.add(user);
        return user;
    }

    /**
     * Sets the conference live data entry, then idles the main looper so the panels' observers
     * have run.
     */
    @SuppressWarnings("unchecked")
    private void post(ZmConfLiveDataType type, Object value) {
        liveData().getConfLiveData(type).setValue(value);
        idle();
    }

    /**
     * Same as the conference variant, but for share live data.
     */
    @SuppressWarnings("unchecked")
    private void post(ZmShareLiveDataType type, Object value) {
        liveData().getShareLiveData(type).setValue(value);
        idle();
    }

    @Test
    public void companionPanelShowsTheTopicUntilCompanionModeEnds() {
        engine.getConfContext().companionMode = true;
        start();
        // The topic text comes from the engine's conference context, which this test does not set.
        assertEquals("Weekly sync", text(R.id.txtTopic));
        post(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE, Boolean.TRUE);
        assertNull(view(R.id.dynamicTopic));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deviceTestPanelShowsInATestMeetingAndOnTheWizardCommand() {
        engine.getConfContext().deviceTestMode = true;
        start();
        // In a device test meeting the panel is present from the start with the device test label.
        assertEquals(activity.getString(R.string.zm_lbl_device_test_mode), text(R.id.txtDeviceTestMode));

        engine.getConfContext().deviceTestMode = false;
        // Starting again with the flag cleared gives a screen without the panel; setting main live
        // data entry 39 then adds it.
        start();
        assertNull(view(R.id.dynamicViewTestDevice));
        liveData().getMainLiveData(39).setValue(Boolean.TRUE);
        idle();
        assertNotNull(view(R.id.dynamicViewTestDevice));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void farEndCameraPanelRequestsAndAnnouncements() {
        user(2, "Bea");
        engine.getVideoSessionMgr().feccControlledUserId = 2;
        // Keeping the returned accessibility manager lets the test inspect the events the panel
        // sends.
        AccessibilityManager am = screenReaderOn();
        start();

        // The UI command shows the panel for the controlled user, 2, whose name comes from the
        // user list.
        liveData().getUICmdLiveData(ZmConfUICmdType.VIDEO_FECC_CMD).setValue(Boolean.TRUE);
        idle();
        assertEquals(activity.getString(R.string.zm_fecc_lbl_controlling, "Bea"), text(R.id.txtFeccUser));

        // Switching to the back camera sends a spoken announcement event rather than changing any
        // visible text.
        post(ZmConfLiveDataType.FECC_SWITCH_CAMERA_AX, Boolean.FALSE);
        assertTrue(shadowOf(am).getSentAccessibilityEvents().stream().anyMatch(event ->
                event.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT
                        && event.getText().toString().contains("Back camera selected")));

        // The same request is posted twice, yet only one alert dialog is shown, so a repeated
        // request does not stack dialogs.
        FeccRequestInfo request = new FeccRequestInfo(2, "Bea", null);
        post(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM, request);
        post(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM, new FeccRequestInfo(2, "Bea", null));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        assertEquals(activity.getString(R.string.zm_fecc_msg_request_245134, "Bea"), dialogTitle());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Boolean.FALSE, engine.getVideoSessionMgr().feccRequestAnswers.get(2L));

        // With no controlled user and the command set to FALSE, the panel is removed.
        engine.getVideoSessionMgr().feccControlledUserId = 0;
        liveData().getUICmdLiveData(ZmConfUICmdType.VIDEO_FECC_CMD).setValue(Boolean.FALSE);
        idle();
        assertNull(view(R.id.dynamicFecc));
    }

    /**
     * Builds a single-pointer event at the given coordinates and dispatches it straight to the
     * view; the assertions rely only on the difference between successive calls.
     */
    private static void drag(View view, int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, rawX, rawY, 0);
        event.setLocation(rawX, rawY);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void remoteControlPanelAndPointerDraggedWithinTheScreen() {
        user(2, "Chris");
        ShareSessionMgr share = engine.getShareSessionMgr();
        // User 2 is the sharer, and share status 3 is what the remote control panel is checked
        // against here.
        share.sharingUserId = 2;
        share.visibleShareStatus = 3;
        start();

        // Starting remote control shows the started text, sets the session to remote controlling
        // and makes the pointer view visible.
        post(ZmShareLiveDataType.REMOTE_CONTROL_STARTED, 1L);
        assertEquals(activity.getString(R.string.zm_rc_lbl_started), text(R.id.txtRcState));
        assertTrue(share.isRemoteControlling());
        View pointer = view(R.id.rc_mouse);
        assertEquals(View.VISIBLE, pointer.getVisibility());

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pointer.getLayoutParams();
        int left = params.leftMargin;
        int top = params.topMargin;
        View parent = view(R.id.dynamicContentPanel);
        // Shifting the parent down 50 px makes screen coordinates differ from local ones; a down
        // at (x+1, y+1) followed by a move to (x+11, y+21) must still shift the margins by exactly
        // 10 and 20.
        parent.setTranslationY(50);
        int[] at = new int[2];
        pointer.getLocationOnScreen(at);
        drag(pointer, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1);
        drag(pointer, MotionEvent.ACTION_MOVE, at[0] + 11, at[1] + 21);
        assertEquals(left + 10, params.leftMargin);
        assertEquals(top + 20, params.topMargin);

        // A move far past the screen clamps the left margin to parent width minus pointer width;
        // after the up and 500 ms, the session's remote control x equals that margin.
        drag(pointer, MotionEvent.ACTION_MOVE, 100000, 100000);
        drag(pointer, MotionEvent.ACTION_UP, 100000, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(parent.getWidth() - pointer.getMeasuredWidth(), params.leftMargin);
        assertEquals(params.leftMargin, share.remoteControlX, 0);

        // A remote move to (-5, -5) is clamped to a left margin of 0, the other edge of the range.
        post(ZmShareLiveDataType.REMOTE_CONTROL_MOUSE_MOVE_TO, new Point(-5, -5));
        assertEquals(0, params.leftMargin);

        // Switching out of the share removes the remote control float panel.
        post(ZmShareLiveDataType.SWITCHOUT_FROM_SHARE, Boolean.TRUE);
        assertNull(view(R.id.dynamicRcfloat));
    }

    @Test
    public void shareStatePanelWaitsForTheSharerAndShowsTheTitleForFiveSeconds() {
        user(2, "Chris");
        engine.getShareSessionMgr().sharingUserId = 2;
        start();

        // While waiting for the sharer, the waiting panel and the sharing title both show the
        // sharer's name, and the share view is GONE beneath them.
        post(ZmShareLiveDataType.SHOW_SHARE_WAIT, Boolean.TRUE);
        assertEquals(View.VISIBLE, view(R.id.panelWaitingShare).getVisibility());
        assertEquals(activity.getString(R.string.zm_msg_waiting_share_s, "Chris"), text(R.id.txtMsgWaitingShare));
        assertEquals("the share view hides under the waiting panel", View.GONE, view(R.id.shareView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.panelSharingTitle).getVisibility());
        assertEquals(activity.getString(R.string.zm_msg_sharing_s, "Chris"), text(R.id.txtSharingTitle));

        // Tapping the waiting panel makes it INVISIBLE and shows the share view; advancing 6
        // seconds then runs the delayed hide of the sharing title.
        tap(R.id.panelWaitingShare);
        assertEquals(View.INVISIBLE, view(R.id.panelWaitingShare).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.shareView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, view(R.id.panelSharingTitle).getVisibility());
    }

    @Test
    public void panelsHideInPictureInPictureAndShowAgainAfter() {
        user(2, "Chris");
        engine.getShareSessionMgr().sharingUserId = 2;
        start();
        post(ZmShareLiveDataType.SHOW_SHARE_WAIT, Boolean.TRUE);

        // Entering picture-in-picture makes the share panel INVISIBLE rather than GONE, and
        // leaving restores it to VISIBLE.
        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(View.INVISIBLE, view(R.id.dynamicViewShare).getVisibility());
        activity.onPictureInPictureModeChanged(false, new Configuration());
        assertEquals(View.VISIBLE, view(R.id.dynamicViewShare).getVisibility());
    }
}
