package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

import java.util.List;

/**
 * Stand-in for the native engine's apps of the meeting: the list it holds, in plain fields that
 * the launcher and the tests set. A request for the list goes out unless the list is held already;
 * the answer comes later, as the engine reports it.
 */
public class CmmConfAppMgr {

    /** The apps' names; null while the list did not load. */
    @Nullable
    public List<String> apps;
    /** The list is held already, so a request sends nothing. */
    public boolean listHeld;
    public int requests;
    public boolean tipShowed;

    /**
     * Returns true when a request went out and its answer is to be waited for.
     */
    public boolean requestConfAppList() {
        if (listHeld) {
            return false;
        }
        requests++;
        return true;
    }

    /**
     * Reads the list that arrived; false when there is none to read.
     */
    public static boolean prepareForAnalysis(boolean refresh) {
        return ConfContextManager.getInstance().getConfMgr().getConfAppMgr().apps != null;
    }

    @Nullable
    public List<String> getApps() {
        return apps;
    }

    /** The one-time tip about the apps may show. */
    public boolean canShow() {
        return !tipShowed;
    }

    public void setTipShowed(boolean showed) {
        tipShowed = showed;
    }
}
