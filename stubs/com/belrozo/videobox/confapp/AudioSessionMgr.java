package com.belrozo.videobox.confapp;

/**
 * Stand-in for the native engine's audio session: what the host may do to my audio, in a plain
 * field that the launcher and the tests set.
 */
public class AudioSessionMgr {

    /** I let the host and co-hosts unmute me without asking. */
    public boolean hostCanUnmuteMe;

    public boolean canHostCohostUnmuteMeDirectly() {
        return hostCanUnmuteMe;
    }
}
