/*
 * Robolectric tests of TabletSettingsFragment hosted in SimpleActivity, which shows the fragment
 * named by the "fragmentClass" extra in android.R.id.content. The static helpers startHost, host
 * and idle are public so other test classes can start the same host. The tests run in portrait by
 * default and switch to landscape by adding "+land". They check the left pane's content, pane
 * sizes per orientation, drive mode in the right pane, and how route results and back presses pop
 * the right pane but never the tab.
 */
package com.belrozo.videobox.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SettingsTabFragment;
import com.belrozo.videobox.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import us.zoom.videomeetings.R;

/**
 * The tablet's settings tab in its two-pane host, as the app shows it in SimpleActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-port")
public class TabletHostTest {

    /** The app's activity showing the settings host; its panes are laid out. */
    public static ActivityController<SimpleActivity> startHost() {
        // SimpleActivity reads the class name from this extra to decide which fragment to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra("fragmentClass", TabletSettingsFragment.class.getName());
        // setup() drives the activity through create, start, post-create, resume and visible.
        // idle() then runs the fragment work the host posted.
        ActivityController<SimpleActivity> controller = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static TabletSettingsFragment host(SimpleActivity activity) {
        // The host is looked up by its container id. The cast fails if another fragment holds that
        // container.
        return (TabletSettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public static void idle() {
        // Runs every task queued on the paused main looper, including commits made with commit()
        // rather than commitNow().
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment rightPane(TabletSettingsFragment host) {
        return host.getChildFragmentManager().findFragmentById(R.id.rightFragmentContainer);
    }

    @Test
    public void settingsTabFillsTheLeftPaneBesideTheLogo() {
        SimpleActivity activity = startHost().get();
        // A host whose view is not made yet has no placeholder to show a view in.
        new TabletSettingsFragment().setPlaceHolderView(new View(activity));
        TabletSettingsFragment host = host(activity);
        Fragment left = host.getChildFragmentManager().findFragmentById(R.id.leftFragmentContainer);
        assertTrue(left instanceof SettingsTabFragment);
        assertEquals("SettingsTabFragment", left.getTag());
        // Inside the tablet host, the settings tab hides its back button.
        assertEquals(View.GONE, left.requireView().findViewById(R.id.btnBack).getVisibility());
        View placeHolder = host.requireView().findViewById(R.id.rightFragmentPlaceHolder);
        // The placeholder must be the first child of its ConstraintLayout and must hold an
        // ImageView as its own first child.
        assertTrue(((ConstraintLayout) placeHolder.getParent()).indexOfChild(placeHolder) == 0
                && ((android.view.ViewGroup) placeHolder).getChildAt(0) instanceof ImageView);
    }

    @Test
    public void panesFollowTheOrientation() {
        ActivityController<SimpleActivity> controller = startHost();
        View root = host(controller.get()).requireView();
        View left = root.findViewById(R.id.leftFragmentContainer);
        View right = root.findViewById(R.id.rightFragmentContainer);
        int width = root.getResources().getDisplayMetrics().widthPixels;
        // In portrait the left pane takes the full width. The right pane has no start margin and
        // the left pane has no right padding.
        assertEquals(width, left.getLayoutParams().width);
        assertEquals(0, ((ConstraintLayout.LayoutParams) right.getLayoutParams()).getMarginStart());
        assertEquals(0, left.getPaddingRight());

        // "+land" adds the landscape qualifier and keeps the others. The host and its views are
        // fetched again afterward, because the configuration change can give a new activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        idle();
        root = host(controller.get()).requireView();
        left = root.findViewById(R.id.leftFragmentContainer);
        right = root.findViewById(R.id.rightFragmentContainer);
        width = root.getResources().getDisplayMetrics().widthPixels;
        // In landscape the left pane gets two fifths of the width by integer division. For 1280
        // pixels the left pane is 512, and the right pane starts at 512 and is 768 wide. The left
        // pane also gets 1 pixel of right padding.
        assertEquals(width * 2 / 5, left.getLayoutParams().width);
        assertEquals(width * 2 / 5, ((ConstraintLayout.LayoutParams) right.getLayoutParams()).getMarginStart());
        assertEquals(width - width * 2 / 5, right.getLayoutParams().width);
        assertEquals(1, left.getPaddingRight());
    }

    @Test
    public void rotationKeepsTheDetailPaneAndOneBackClosesIt() {
        ActivityController<SimpleActivity> controller = startHost();
        // The drive mode option lives in the settings tab. Tapping it opens drive mode in the
        // right pane.
        controller.get().findViewById(R.id.optionDriveMode).performClick();
        idle();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        idle();
        SimpleActivity activity = controller.get();
        // The right pane's fragment survives the rotation.
        assertTrue(rightPane(host(activity)) instanceof TabletDriveModeFragment);
        activity.onBackPressed();
        idle();
        assertTrue(rightPane(host(activity)) == null);
        // With the pane gone, the next back press finishes the activity, so each back press
        // removes one level.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void driveModeOpensOnTheRightAndItsIndicatorHides() {
        SimpleActivity activity = startHost().get();
        TabletSettingsFragment host = host(activity);
        activity.findViewById(R.id.optionDriveMode).performClick();
        idle();
        Fragment driveMode = rightPane(host);
        assertTrue(driveMode instanceof TabletDriveModeFragment);
        View indicator = driveMode.requireView().findViewById(R.id.driveModeIndicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // Tapping the indicator hides it and stores false for "drive_mode_enabled". The read
        // default is true, so false shows the value was written.
        indicator.performClick();
        assertEquals(View.GONE, indicator.getVisibility());
        assertFalse(PreferenceUtil.readBooleanValue("drive_mode_enabled", true));
    }

    @Test
    public void routeCloseAndBackPopTheRightPaneButNotTheTab() {
        SimpleActivity activity = startHost().get();
        TabletSettingsFragment host = host(activity);
        FragmentManager manager = host.getChildFragmentManager();
        activity.findViewById(R.id.optionDriveMode).performClick();
        idle();
        // Two entries: the host's starting entry plus the right pane.
        assertEquals(2, manager.getBackStackEntryCount());
        Bundle close = new Bundle();
        close.putString("route_action", "fragment_route_close");
        // A "fragment_route_close" result on the settings route key pops the right pane.
        manager.setFragmentResult("tablet_settings_fragment_route", close);
        idle();
        assertEquals(1, manager.getBackStackEntryCount());
        assertTrue(rightPane(host) == null);

        Bundle open = new Bundle();
        open.putString("route_action", "fragment_route_open");
        open.putString("route_classname", "no.such.Screen");
        // An open route naming a class that does not exist must leave the right pane empty and
        // must not fail.
        manager.setFragmentResult("tablet_settings_fragment_route", open);
        idle();
        assertTrue(rightPane(host) == null);

        activity.findViewById(R.id.optionDriveMode).performClick();
        idle();
        // With the right pane open, the first back press only closes the pane, and the activity
        // keeps running.
        activity.onBackPressed();
        idle();
        assertTrue(rightPane(host) == null);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
