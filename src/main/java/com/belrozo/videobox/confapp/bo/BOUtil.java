package com.belrozo.videobox.confapp.bo;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conflogic.manager.BoManager;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * The breakout rooms as the conference screens read them.
 */
public class BOUtil {

    public static boolean isInBOMeeting() {
        return BoManager.getInstance().isInBOMeeting();
    }

    public static boolean isInBOController() {
        return BoManager.getInstance().isInBOController();
    }

    public static int getBOControlStatus() {
        return BoManager.getInstance().getBOControlStatus();
    }

    /**
     * The name of my room in the breakout instance (type 2).
     */
    @NonNull
    public static String getMyBOMeetingName(int confInstType) {
        return ZmStringUtils.safeString(BoManager.getInstance().getMyBOMeetingName());
    }
}
