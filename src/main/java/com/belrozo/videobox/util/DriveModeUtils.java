package com.belrozo.videobox.util;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The driving-mode scene of the meeting.
 */
public class DriveModeUtils {

    public static boolean isDrivingModeEnabled() {
        return ConfContextManager.getInstance().getConfContext().isDriveModeEnabled();
    }
}
