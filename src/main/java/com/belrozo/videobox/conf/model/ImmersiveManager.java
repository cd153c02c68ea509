package com.belrozo.videobox.conf.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The immersive scene of the meeting: whether the host turned it on, and whether this screen
 * applied it.
 */
public class ImmersiveManager {

    @NonNull
    private static final ImmersiveManager instance = new ImmersiveManager();

    /** This screen shows the immersive scene. */
    private boolean applied;
    /** This screen shows the immersive scene's pages. */
    private boolean immersiveStarted;

    @NonNull
    public static ImmersiveManager getInstance() {
        return instance;
    }

    public boolean isImmersiveAvailable() {
        return ConfContextManager.getInstance().getConfContext().isImmerseModeOn();
    }

    public boolean isSideBySideMode() {
        return ConfContextManager.getInstance().getShareSessionMgr().isSideBySideMode();
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public boolean isImmersiveStarted() {
        return immersiveStarted;
    }

    public void setImmersiveStarted(boolean immersiveStarted) {
        this.immersiveStarted = immersiveStarted;
    }
}
