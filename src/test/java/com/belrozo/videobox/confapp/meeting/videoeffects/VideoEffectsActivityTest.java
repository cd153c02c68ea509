/*
 * Drives the video effects screen the way a meeting opens it: the effects manager is asked to
 * start configuring from a plain activity, and the intent it launches builds the screen. setUp
 * resets the conference context, the policy booleans and the effects manager, and registers camera
 * "1" as front-facing. The video session manager's lists of backgrounds, filters and studio
 * effects decide which tabs appear, so they must be filled before open. Helpers then find the
 * resumed pager page and its grid to check items, edit mode, stored preferences, mirroring and the
 * camera preview.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.videoeffects.videofilter.ZmVideoFilterFragmentImpl;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundFragment;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;
import com.belrozo.videobox.util.VideoEffectsPrefs;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.Arrays;

import us.zoom.androidlib.widget.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * The video effects screen, opened as the app opens it, with backgrounds and filters offered by the
 * engine stand-in and a front camera on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp")
public class VideoEffectsActivityTest {

    /**
     * Taken from the freshly reset conference context; tests fill its effect lists and read mirror
     * and preview state back from it.
     */
    private VideoSessionMgr video;
    private ActivityController<VideoEffectsActivity> controller;
    private VideoEffectsActivity activity;

    @Before
    public void setUp() {
        // The context is reset before the video session manager is fetched from it below, so the
        // field points at the new manager.
        ConfContextManager.reset();
        ZMPolicyDataHelper.getInstance().booleanValues.clear();
        ZmVideoEffectsMgr.getInstance().cleanUp();
        video = ConfContextManager.getInstance().getVideoSessionMgr();
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The only camera registered is "1" and it faces front, which is the id the preview test
        // later expects.
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("1", front);
    }

    private void open() {
        Activity meeting = Robolectric.buildActivity(Activity.class).setup().get();
        // Asking the manager to start from a real activity is what produces the launch intent; the
        // first test shows that nothing is launched while no effects are offered.
        ZmVideoEffectsMgr.getInstance().checkStartConfiguringVE(meeting);
        Intent intent = shadowOf(meeting).getNextStartedActivity();
        controller = Robolectric.buildActivity(VideoEffectsActivity.class, intent).setup();
        activity = controller.get();
        // Lets the pager and its grids lay out and bind before any check.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(@IdRes int id) {
        return activity.findViewById(id);
    }

    private void tap(@IdRes int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Several pager fragments can be attached at once, so the shown page is taken as the first
     * fragment in the resumed state, or null when none is.
     */
    private Fragment shownPage() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    private RecyclerView grid() {
        // Fails with a null pointer when no page is resumed, since shownPage then returns null.
        return shownPage().requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void opensWithTheOfferedEffectsTabsAndSwitchesByTap() {
        Activity meeting = Robolectric.buildActivity(Activity.class).setup().get();
        ZmVideoEffectsMgr.getInstance().checkStartConfiguringVE(meeting);
        // With every effect list empty, the manager starts no screen.
        assertNull(shadowOf(meeting).getNextStartedActivity());

        video.virtualBackgrounds.addAll(Arrays.asList("Blur", "Beach", "Office"));
        video.videoFilters.addAll(Arrays.asList("Sepia", "Mono"));
        open();
        assertEquals(View.VISIBLE, view(R.id.tabItemBackgrounds).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tabItemFilters).getVisibility());
        assertEquals(View.GONE, view(R.id.tabItemEffects).getVisibility());
        // Only backgrounds and filters are offered, so the effects tab is gone and the pager has
        // two pages, starting on backgrounds with its three items.
        assertEquals(2, ((ViewPager) view(R.id.viewPager)).getAdapter().getCount());
        assertTrue(shownPage() instanceof ZmVirtualBackgroundFragment);
        assertEquals(3, grid().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.btnEdit).getVisibility());

        tap(R.id.tabItemFilters);
        // The filters tab moves the pager to page 1 and shows that page's two items.
        assertEquals(1, ((ViewPager) view(R.id.viewPager)).getCurrentItem());
        assertTrue(shownPage() instanceof ZmVideoFilterFragmentImpl);
        assertEquals(2, grid().getAdapter().getItemCount());
        assertEquals("Filters, selected", view(R.id.tabItemFilters).getContentDescription());
        assertEquals("Backgrounds", view(R.id.tabItemBackgrounds).getContentDescription());
        // INVISIBLE rather than GONE, so the edit button keeps its place in the layout.
        assertEquals(View.INVISIBLE, view(R.id.btnEdit).getVisibility());
    }

    @Test
    public void editModeRemovesBackgroundsUntilDone() {
        video.virtualBackgrounds.addAll(Arrays.asList("Blur", "Beach", "Office"));
        open();
        RecyclerView grid = grid();
        // Position 1 is Beach; outside edit mode its remove marker is hidden.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtRemove).getVisibility());

        tap(R.id.btnEdit);
        assertEquals("Done", ((TextView) view(R.id.btnEdit)).getText().toString());
        assertEquals("Done, button", view(R.id.btnEdit).getContentDescription());
        assertTrue(ZmVideoEffectsMgr.getInstance().isInEditMode());
        View beach = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, beach.findViewById(R.id.txtRemove).getVisibility());
        // In edit mode a tap on an item removes it from the session manager's list; Beach goes and
        // the other two keep their order.
        beach.performClick();
        idle();
        assertEquals(Arrays.asList("Blur", "Office"), video.virtualBackgrounds);

        tap(R.id.btnEdit);
        assertEquals("Edit", ((TextView) view(R.id.btnEdit)).getText().toString());
        assertFalse(ZmVideoEffectsMgr.getInstance().isInEditMode());
        // After Done, a tap on the first item no longer removes anything, so two backgrounds
        // remain.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, video.virtualBackgrounds.size());
    }

    @Test
    public void applyToAllAndMirrorAreStoredAndReadBackPerTab() {
        video.virtualBackgrounds.add("Blur");
        video.videoFilters.add("Sepia");
        open();
        ZMCheckedTextView applyToAll = view(R.id.chkApplyToAll);
        ZMCheckedTextView mirror = view(R.id.chkMirrorMyVideo);
        assertFalse(applyToAll.isChecked());
        assertFalse(mirror.isChecked());

        tap(R.id.containerApplyToAll);
        // The background choice is stored as an int: turning it on stores 1, and turning it off
        // again stores 2, as checked below.
        assertEquals(1, VideoEffectsPrefs.getVirtualBackgroundApplyToAll());
        assertEquals("Apply to all future meetings, checked", view(R.id.containerApplyToAll).getContentDescription());
        // One checkbox serves both tabs and reads the value of the tab shown, so switching to
        // filters shows it unchecked until its own value is set.
        tap(R.id.tabItemFilters);
        assertFalse(applyToAll.isChecked());
        tap(R.id.containerApplyToAll);
        assertTrue(VideoEffectsPrefs.isVideoFilterApplyToAll());
        tap(R.id.tabItemBackgrounds);
        assertTrue(applyToAll.isChecked());
        tap(R.id.containerApplyToAll);
        assertEquals(2, VideoEffectsPrefs.getVirtualBackgroundApplyToAll());
        assertFalse(applyToAll.isChecked());

        // Mirror modes and previews are recorded per render handle of the screen's preview view.
        long render = activity.getVideoView().getRenderInfo();
        tap(R.id.containerMirrorMyVideo);
        assertTrue(ZMPolicyDataHelper.getInstance().getBooleanValue(82));
        assertTrue(ZMPolicyDataHelper.getInstance().getBooleanValue(327));
        assertEquals(Integer.valueOf(0), video.mirrorEffects.get(render));
        // Applying my video settings again for the same render has to keep the mode the checkbox
        // chose.
        CameraFacingUtils.applyVideoSettings(render);
        assertEquals("my video settings applied elsewhere use the same mode", Integer.valueOf(0), video.mirrorEffects.get(render));
        // The mirror choice is a single setting, so it stays checked on the filters tab, and
        // turning it off there sets mode 3.
        tap(R.id.tabItemFilters);
        assertTrue(mirror.isChecked());
        tap(R.id.containerMirrorMyVideo);
        assertFalse(ZMPolicyDataHelper.getInstance().getBooleanValue(82));
        assertEquals(Integer.valueOf(3), video.mirrorEffects.get(render));
        CameraFacingUtils.applyVideoSettings(render);
        assertEquals(Integer.valueOf(3), video.mirrorEffects.get(render));
        assertEquals("Mirror my video, not checked", view(R.id.containerMirrorMyVideo).getContentDescription());
    }

    @Test
    public void previewRunsWhileShownAndCloseReleasesIt() {
        // Only a studio effect is offered, which is enough for the screen to open.
        video.studioEffects.add("Eyebrows");
        open();
        long render = activity.getVideoView().getRenderInfo();
        // Opening starts a preview on camera "1" for the view's render handle and registers the
        // screen as a UI session in the context.
        assertEquals("1", video.previewCameras.get(render));
        assertTrue(ConfContextManager.getInstance().uiSessions.containsKey(activity));
        // Pausing stops the preview for this render.
        controller.pause();
        assertNull(video.previewCameras.get(render));
        controller.resume();
        ZmVideoEffectsMgr.getInstance().setInEditMode(true);

        // Close finishes the screen, drops the render's preview entry, leaves edit mode and plays
        // the shrink-in enter animation.
        tap(R.id.btnClose);
        assertTrue(activity.isFinishing());
        assertFalse(video.previewCameras.containsKey(render));
        assertFalse(ZmVideoEffectsMgr.getInstance().isInEditMode());
        assertEquals(R.anim.zm_shrink_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        // The screen's UI session is only dropped once the screen is destroyed.
        controller.pause().stop().destroy();
        assertTrue(ConfContextManager.getInstance().uiSessions.isEmpty());

        // Leaving by the back key lets go of the preview too.
        open();
        render = activity.getVideoView().getRenderInfo();
        ZmVideoEffectsMgr.getInstance().setInEditMode(true);
        // Back has to release the same things as close, even with edit mode turned on.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        assertFalse(video.previewCameras.containsKey(render));
        assertFalse(ZmVideoEffectsMgr.getInstance().isInEditMode());
    }
}
