package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.util.PreferenceUtil;

/**
 * The user's meeting settings.
 */
public class PTSettingHelper {

    /**
     * Ask me to confirm when I leave a meeting; on unless the user turned it off.
     */
    public static boolean isAskLeavingEnabled() {
        return PreferenceUtil.readBooleanValue("ask_leaving_meeting", true);
    }
}
