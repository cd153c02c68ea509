package com.belrozo.videobox.view.video;

import androidx.annotation.Nullable;

/**
 * The video scenes of a conference screen: whether they run (resumed), are suspended or are
 * released with the screen, and whether the user may switch scenes (scene mode).
 */
public abstract class AbsVideoSceneMgr {

    protected boolean resumed = false;
    protected boolean suspended = false;
    protected boolean released = false;
    protected boolean sceneModeEnabled = true;
    /** The scene drawing now, null before the first. */
    @Nullable
    protected VideoRenderDelegate activeDelegate;

    public boolean isResumed() {
        return resumed;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isReleased() {
        return released;
    }

    public void setSceneModeEnabled(boolean enabled) {
        sceneModeEnabled = enabled;
    }

    public void release() {
        resumed = false;
        released = true;
    }

    @Nullable
    public VideoRenderDelegate getActiveDelegate() {
        return activeDelegate;
    }
}
