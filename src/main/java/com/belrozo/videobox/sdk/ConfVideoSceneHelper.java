/*
 * Lazily created singleton that applies resume, suspend, scene-mode toggling and scene reset to
 * the video scene manager held by ZMConfComponentMgr. It also keeps a soft reference to the
 * current conference activity. Each scene operation fetches the manager again on every call and
 * does nothing when it is absent.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.view.video.AbsVideoSceneMgr;
import com.belrozo.videobox.view.video.VideoSceneMgr;

import java.lang.ref.SoftReference;

public class ConfVideoSceneHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ConfVideoSceneHelper instance = null;

    /**
     * A soft reference lets the activity be garbage-collected under memory pressure, so get() can
     * return null at any time.
     */
    private SoftReference<ConfActivityNormal> activityRef;

    public static ConfVideoSceneHelper getInstance() {
        if (instance == null) {
            synchronized (ConfVideoSceneHelper.class) {
                if (instance == null) {
                    instance = new ConfVideoSceneHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null clears and drops the reference, so releaseActivity then does nothing.
     */
    public void setActivity(ConfActivityNormal activity) {
        if (activity != null) {
            activityRef = new SoftReference<>(activity);
        } else {
            if (activityRef != null) {
                activityRef.clear();
            }
            activityRef = null;
        }
    }

    public void resumeVideoScene() {
        AbsVideoSceneMgr absVideoSceneMgr = ZMConfComponentMgr.getInstance().getAbsVideoSceneMgr();
        // Resumes only a live VideoSceneMgr that is not already resumed; a released manager is
        // left alone.
        if (absVideoSceneMgr != null
            && !absVideoSceneMgr.isResumed()
            && !absVideoSceneMgr.isReleased()
            && absVideoSceneMgr instanceof VideoSceneMgr) {
            VideoSceneMgr sceneMgr = (VideoSceneMgr) absVideoSceneMgr;
            sceneMgr.resume();
        }
    }

    public void suspendVideoScene() {
        AbsVideoSceneMgr absVideoSceneMgr = ZMConfComponentMgr.getInstance().getAbsVideoSceneMgr();
        // Unlike resume, there is no released check here; only an already suspended manager is
        // skipped.
        if (absVideoSceneMgr != null && !absVideoSceneMgr.isSuspended() && absVideoSceneMgr instanceof VideoSceneMgr) {
            VideoSceneMgr sceneMgr = (VideoSceneMgr) absVideoSceneMgr;
            sceneMgr.suspend();
        }
    }

    public void disableVideoSceneMode() {
        AbsVideoSceneMgr absVideoSceneMgr = ZMConfComponentMgr.getInstance().getAbsVideoSceneMgr();
        if (absVideoSceneMgr != null) {
            absVideoSceneMgr.setSceneModeEnabled(false);
        }
    }

    public void enableVideoSceneMode() {
        AbsVideoSceneMgr absVideoSceneMgr = ZMConfComponentMgr.getInstance().getAbsVideoSceneMgr();
        if (absVideoSceneMgr != null) {
            absVideoSceneMgr.setSceneModeEnabled(true);
        }
    }

    public void resetVideoScene() {
        AbsVideoSceneMgr mgr = ZMConfComponentMgr.getInstance().getAbsVideoSceneMgr();
        // instanceof is false for null, so this also covers a missing manager.
        if (mgr instanceof VideoSceneMgr) {
            VideoSceneMgr sceneMgr = (VideoSceneMgr) mgr;
            sceneMgr.switchToScene(0);
        }

    }

    public void releaseActivity() {
        // Acts only while the soft reference still yields an activity.
        if (activityRef != null && activityRef.get() != null) {
            ConfUiUtil.refreshActivity(activityRef.get());
        }
    }
}
