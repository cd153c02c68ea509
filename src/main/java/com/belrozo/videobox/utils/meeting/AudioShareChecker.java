package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * Checks on the sharing of audio in the meeting.
 */
public class AudioShareChecker {

    public static boolean isAudioShareActive() {
        return ConfContextManager.getInstance().getShareSessionMgr().isAudioShareActive();
    }
}
