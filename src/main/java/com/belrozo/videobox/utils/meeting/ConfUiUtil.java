package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * What the conference screens show, derived from the meeting's state.
 */
public class ConfUiUtil {

    public static boolean isOffAir() {
        return ConfContextManager.getInstance().getConfStatus().isOffAir();
    }

    public static boolean isHostWillBeBack() {
        return ConfContextManager.getInstance().getConfStatus().isHostWillBeBack();
    }
}
