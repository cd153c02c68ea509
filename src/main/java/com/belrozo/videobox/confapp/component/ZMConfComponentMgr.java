/*
 * Holds one video scene manager for the span between the conference screen's creation and its
 * destruction; it is null outside that span.
 */
package com.belrozo.videobox.confapp.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.video.AbsVideoSceneMgr;
import com.belrozo.videobox.view.video.VideoSceneMgr;

/**
 * The parts of the conference screen that others reach: its video scenes, from its creation to
 * its end.
 */
public class ZMConfComponentMgr {

    @NonNull
    private static final ZMConfComponentMgr instance = new ZMConfComponentMgr();

    @Nullable
    private AbsVideoSceneMgr videoSceneMgr;

    @NonNull
    public static ZMConfComponentMgr getInstance() {
        return instance;
    }

    /**
     * Expects a destroy call between two creations; a manager still held here is replaced without
     * being released.
     */
    public void onConfActivityCreated() {
        videoSceneMgr = new VideoSceneMgr();
    }

    public void onConfActivityDestroyed() {
        // A second destroy, or one before any creation, does nothing.
        if (videoSceneMgr != null) {
            videoSceneMgr.release();
            videoSceneMgr = null;
        }
    }

    /**
     * Null before the screen is created and after it is destroyed, so callers must check.
     */
    @Nullable
    public AbsVideoSceneMgr getAbsVideoSceneMgr() {
        return videoSceneMgr;
    }
}
