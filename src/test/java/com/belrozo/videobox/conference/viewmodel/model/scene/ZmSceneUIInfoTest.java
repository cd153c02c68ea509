/*
 * Tests how scene UI info is picked from a page index and the current conference state, and how
 * scenes restore, categorise, enable and describe themselves. Each test starts from a reset
 * context manager singleton and changes engine flags directly. Several asserts reuse one scene
 * object after a flag changes, showing that its answers read the current state rather than a
 * snapshot.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ZmSceneUIInfoTest {

    /**
     * Fresh after each reset, so flags set by one test do not leak into the next.
     */
    private ConfContextManager engine;

    @Before
    public void setUp() {
        // Resetting before taking the instance gives every test default state.
        ConfContextManager.reset();
        engine = ConfContextManager.getInstance();
    }

    /**
     * Only valid for main scenes, whose data is main scene info; any other scene fails the cast.
     */
    private static int mainType(ZmSceneUIInfo info) {
        return ((ZmMainSceneUIInfo) info.getData()).getMainSceneType();
    }

    @Test
    public void pagesMapToScenesBeforeAnySceneExists() {
        // Page 3 maps to scene index 2, and pages 0, 1 and 2 give driving, normal main and gallery
        // scenes even before any scene is supported.
        assertEquals(2, ZmSceneUIInfo.getSceneIndex(3));
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(0).isDrivingScene());
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(1).isNormalMainScene());
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(2).isGalleryScene());
    }

    @Test
    public void forcedMainScenesWinInTheirOrder() {
        // With off-air, host-will-be-back and an audio share all set, page 1 gives main type 6.
        engine.getConfStatus().offAir = true;
        engine.getConfStatus().hostWillBeBack = true;
        engine.shareSessionMgr.sharingUserId = 5;
        engine.shareSessionMgr.shareType = ShareSessionMgr.SHARE_TYPE_AUDIO;
        assertEquals(6, mainType(ZmSceneUIInfo.getSceneUIInfo(1)));
        // Clearing off-air lets the share win, so page 1 becomes a sharing scene.
        engine.getConfStatus().offAir = false;
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(1).isSharingScene());
        // With the share restricted and host-will-be-back still set, the type becomes 7.
        engine.shareSessionMgr.shareRestricted = true;
        assertEquals(7, mainType(ZmSceneUIInfo.getSceneUIInfo(1)));
        // Clearing host-will-be-back gives type 2 even though the share is still restricted; this
        // scene counts as a meeting scene and can be restored.
        engine.getConfStatus().hostWillBeBack = false;
        ZmSceneUIInfo share = ZmSceneUIInfo.getSceneUIInfo(1);
        assertEquals(2, mainType(share));
        assertTrue(share.isMeetingScene(true) && share.canRestoreScene());
        // The same object stops being a meeting scene once no one is sharing, because it reads the
        // session on each call.
        engine.shareSessionMgr.sharingUserId = 0;
        assertFalse(share.isMeetingScene(true));
        // Adding scene 3 to the supported scenes turns page 1 into a standby scene with category
        // 3.
        engine.videoSessionMgr.supportedScenes.add(3);
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(1).isStandbyScene());
        assertEquals(3, ZmSceneUIInfo.getSceneUIInfo(1).getSceneCategory());
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void tabletMainPageFollowsImmersiveMode() {
        engine.getConfContext().immerseModeOn = true;
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(1).isImmerseScene());
        engine.getConfContext().immerseModeOn = false;
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(1).isNormalMainScene());
    }

    @Test
    public void galleryModesAndCategories() {
        ZmSceneUIInfo gallery = ZmSceneUIInfo.getSceneUIInfo(2);
        // The default gallery uses view mode 1 and category 1; side-by-side sharing moves the
        // category to 2.
        assertEquals(1, ((ZmGallerySceneUIInfo) gallery.getData()).getGalleryViewMode());
        assertEquals(1, gallery.getSceneCategory());
        engine.shareSessionMgr.sideBySideMode = true;
        assertEquals(2, ZmSceneUIInfo.getSceneUIInfo(2).getSceneCategory());
        // With side-by-side on, page 2 equals gallery mode 2, mode 3 is a standby scene, and modes
        // 1 and 2 are not equal.
        assertEquals(ZmSceneUIInfo.getSceneUIInfo(2), ZmSceneUIInfo.getGalleryViewSceneUIInfo(2));
        assertTrue(ZmSceneUIInfo.getGalleryViewSceneUIInfo(3).isStandbyScene());
        assertNotEquals(ZmSceneUIInfo.getGalleryViewSceneUIInfo(1), ZmSceneUIInfo.getGalleryViewSceneUIInfo(2));
        // A gallery scene is enabled only once scene 1 is in the supported set, and the existing
        // object reflects the change.
        assertFalse(gallery.isSceneEnabled());
        engine.videoSessionMgr.supportedScenes.add(1);
        assertTrue(gallery.isSceneEnabled());
    }

    @Test
    public void restoreKeepsAnEnabledSceneElseFallsBack() {
        engine.videoSessionMgr.supportedScenes.add(1);
        ZmSceneUIInfo gallery = ZmSceneUIInfo.getGalleryViewSceneUIInfo(1);
        // An enabled scene is returned as the same instance.
        assertSame(gallery, ZmSceneUIInfo.restoreSceneUIInfo(gallery));
        // Main type 5 is not enabled while immersive mode is off, so restoring it falls back to a
        // normal main scene.
        ZmSceneUIInfo immersive = new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(5, null));
        assertTrue(ZmSceneUIInfo.restoreSceneUIInfo(immersive).isNormalMainScene());
        // With immersive on, the same object is kept, and restoring null gives an immersive scene.
        engine.getConfContext().immerseModeOn = true;
        assertSame(immersive, ZmSceneUIInfo.restoreSceneUIInfo(immersive));
        assertTrue(ZmSceneUIInfo.restoreSceneUIInfo(null).isImmerseScene());
        // Off-air overrides even an enabled gallery, and restoring gives main type 6.
        engine.getConfStatus().offAir = true;
        assertEquals(6, mainType(ZmSceneUIInfo.restoreSceneUIInfo(gallery)));
    }

    @Test
    public void scenesDescribeThemselves() {
        // Scenes produce fixed English descriptions by kind and main type.
        assertEquals("Driving mode", new ZmSceneUIInfo<>(1, null).getDescription());
        assertEquals("Gallery view", ZmSceneUIInfo.getGalleryViewSceneUIInfo(1).getDescription());
        assertEquals("Shared screen", new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(3, null)).getDescription());
        assertEquals("The webinar is off air", new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(6, null)).getDescription());
        // A driving scene is enabled only when drive mode is enabled in the context.
        assertFalse(new ZmSceneUIInfo<>(1, null).isSceneEnabled());
        engine.getConfContext().driveModeEnabled = true;
        assertTrue(new ZmSceneUIInfo<>(1, null).isSceneEnabled());
    }
}
