package com.belrozo.videobox.confapp.meeting;

import com.belrozo.videobox.util.PreferenceUtil;

/**
 * Display settings of the meeting screen, stored as preferences.
 */
public class ConfParams {

    public boolean isMeetingIdTextDisabled() {
        return PreferenceUtil.readBooleanValue("no_text_meeting_id", false);
    }

    public boolean isSwitchCameraButtonDisabled() {
        return PreferenceUtil.readBooleanValue("no_button_switch_camera", false);
    }
}
