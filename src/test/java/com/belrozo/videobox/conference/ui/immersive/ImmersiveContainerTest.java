/*
 * Robolectric tests of the immersive scene container, which reacts to host commands arriving as
 * UI-command live data. The command helper posts TRUE and idles, tip() reads the message of the
 * shown tip dialog, and inImmersiveScene() reads the scene state held by the conference context
 * view model. The tests cover the start and stop tips, the low-RAM tip, the download bar popup
 * placed above the toolbar, and the gallery pager of a view-only meeting. The immersive manager
 * singleton is reset after each test so its flags do not carry over.
 */
package com.belrozo.videobox.conference.ui.immersive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.conf.model.ImmersiveManager;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.ConfContextViewModel;
import com.belrozo.videobox.view.TipMessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ImmersiveContainerTest extends ConfScreenTestBase {

    /**
     * The immersive manager is a singleton, so its applied and started flags are cleared after
     * every test.
     */
    @After
    public void leaveImmersive() {
        ImmersiveManager.getInstance().setApplied(false);
        ImmersiveManager.getInstance().setImmersiveStarted(false);
    }

    @SuppressWarnings("unchecked")
    private void command(ZmConfUICmdType type) {
        liveData().getUICmdLiveData(type).setValue(Boolean.TRUE);
        idle();
    }

    /**
     * Finds the tip fragment by the enum constant's name used as its tag and returns its "message"
     * argument; it throws if no such tip is shown, since the lookup then yields null.
     */
    private String tip() {
        return activity.getSupportFragmentManager()
                .findFragmentByTag(TipMessageType.TIP_HOST_START_IMMERSEIVE_SCENE.name())
                .requireArguments().getString("message");
    }

    /**
     * Reads whether the current scene is immersive from the context view model that the manager
     * holds for this activity.
     */
    private boolean inImmersiveScene() {
        return ((ConfContextViewModel) ViewModelManager.getInstance().getViewModel(activity, ConfContextViewModel.class.getName()))
                .getSceneConfModel().getSceneUIInfo().isImmerseScene();
    }

    @Test
    public void hostTurnsTheImmersiveSceneOnAndOffWithTips() {
        start();
        // The engine flag must match the command, because the container reads it when the command
        // arrives.
        engine.getConfContext().immerseModeOn = true;
        command(ZmConfUICmdType.IMMERSE_MODE_ENABLE);
        assertEquals(activity.getString(R.string.zm_msg_immersive_scene_started_by_host_258863), tip());
        assertTrue(inImmersiveScene());

        engine.getConfContext().immerseModeOn = false;
        command(ZmConfUICmdType.IMMERSE_MODE_DISABLE);
        assertEquals(activity.getString(R.string.zm_msg_immersive_scene_stopped_by_host_258863), tip());
        assertFalse(inImmersiveScene());
        // Stopping also clears the manager's applied flag, not just the scene.
        assertFalse(ImmersiveManager.getInstance().isApplied());

        // Marking the device as low RAM turns the next enable into the weak-processing tip instead
        // of the started tip.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setIsLowRamDevice(true);
        engine.getConfContext().immerseModeOn = true;
        command(ZmConfUICmdType.IMMERSE_MODE_ENABLE);
        assertEquals(activity.getString(R.string.zm_msg_immersive_scene_weak_processing_power_258863), tip());
    }

    @Test
    public void downloadBarShowsOnceAndHides() {
        start();
        command(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR);
        // The show command is sent twice, and the latest popup is the one checked.
        command(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        TextView bar = window.getContentView().findViewById(R.id.immersiveDownloadBar);
        assertEquals(activity.getString(R.string.zm_msg_immersive_downloading), bar.getText().toString());
        int toolbarHeight = view(R.id.bottomControlPanel).getHeight();
        assertTrue(toolbarHeight > 0);
        // The bar's window is bottom-gravity with a y offset equal to the toolbar height, so it
        // sits directly above the toolbar.
        WindowManager.LayoutParams place = (WindowManager.LayoutParams) bar.getRootView().getLayoutParams();
        assertEquals(Gravity.BOTTOM, place.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals("the bar sits over the toolbar", toolbarHeight, place.y);
        command(ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR);
        assertFalse(window.isShowing());

        // A download failure is reported as a tip, with the bar already hidden.
        command(ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED);
        assertEquals(activity.getString(R.string.zm_msg_immersive_download_failed_206958), tip());

        command(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR);
        window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // Destroying the activity also dismisses a bar that is still showing.
        closeScreen();
        assertTrue(activity.isDestroyed());
        assertFalse(window.isShowing());
    }

    /**
     * Counts the tip dialogs currently attached to the activity's fragment manager.
     */
    private long tips() {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TipMessageDialog).count();
    }

    @Test
    public void immersivePagesOfAViewOnlyMeetingLockTheGalleryAndFollowTheHost() {
        // In a view-only meeting with immersive on, the pager is visible but disabled, so the
        // gallery cannot be paged.
        engine.getConfContext().immerseModeOn = true;
        status.viewOnlyMeeting = true;
        start();
        View pager = view(R.id.videoViewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertFalse(pager.isEnabled());

        engine.getConfContext().immerseModeOn = false;
        // Turning immersive off hides the pager, re-enables it and shows one tip.
        command(ZmConfUICmdType.IMMERSE_MODE_DISABLE);
        assertEquals(View.GONE, pager.getVisibility());
        assertTrue(pager.isEnabled());
        assertEquals(1, tips());

        engine.getConfContext().immerseModeOn = true;
        command(ZmConfUICmdType.IMMERSE_MODE_ENABLE);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertFalse(pager.isEnabled());
        // After the host turns immersive on again, the tip count is still 1, so tips replace each
        // other rather than pile up.
        assertEquals(1, tips());
    }
}
