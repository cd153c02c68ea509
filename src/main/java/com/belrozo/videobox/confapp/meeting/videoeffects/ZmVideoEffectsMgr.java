package com.belrozo.videobox.confapp.meeting.videoeffects;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import java.util.ArrayList;

/**
 * Opens the video effects screen and keeps its state while it is open: the edit mode of the
 * backgrounds and the page the user is seeing.
 */
public class ZmVideoEffectsMgr {

    @NonNull
    private static final ZmVideoEffectsMgr instance = new ZmVideoEffectsMgr();

    private boolean mInEditMode;

    @Nullable
    private ZmAbsVideoEffectsFragment mCurrentResumedFragment;

    @NonNull
    public static ZmVideoEffectsMgr getInstance() {
        return instance;
    }

    /**
     * Opens the screen with a tab for each effect the engine offers items of, in the order
     * backgrounds, filters, effects. With none it stays closed.
     */
    public void checkStartConfiguringVE(@Nullable Activity activity) {
        VideoSessionMgr videoObj = ConfContextManager.getInstance().getConfInst().getVideoObj();
        ArrayList<VideoEffectsActivity.Tab> tabs = new ArrayList<>();
        if (!videoObj.virtualBackgrounds.isEmpty()) {
            tabs.add(VideoEffectsActivity.Tab.Backgrounds);
        }
        if (!videoObj.videoFilters.isEmpty()) {
            tabs.add(VideoEffectsActivity.Tab.Filters);
        }
        if (!videoObj.studioEffects.isEmpty()) {
            tabs.add(VideoEffectsActivity.Tab.Effects);
        }
        if (!tabs.isEmpty()) {
            VideoEffectsActivity.show(activity, tabs);
        }
    }

    /**
     * The engine offers items of at least one effect.
     */
    public boolean canSetVideoEffects() {
        VideoSessionMgr videoObj = ConfContextManager.getInstance().getConfInst().getVideoObj();
        return !videoObj.virtualBackgrounds.isEmpty() || !videoObj.videoFilters.isEmpty()
                || !videoObj.studioEffects.isEmpty();
    }

    public boolean isInEditMode() {
        return mInEditMode;
    }

    /**
     * The page the user is seeing redraws its items for the new mode.
     */
    public void setInEditMode(boolean inEditMode) {
        mInEditMode = inEditMode;
        if (mCurrentResumedFragment != null) {
            mCurrentResumedFragment.refreshItems();
        }
    }

    public void setCurrentResumedFragment(@Nullable ZmAbsVideoEffectsFragment fragment) {
        mCurrentResumedFragment = fragment;
    }

    /**
     * The screen closes: edit mode ends and the page is let go.
     */
    public void cleanUp() {
        mInEditMode = false;
        mCurrentResumedFragment = null;
    }
}
