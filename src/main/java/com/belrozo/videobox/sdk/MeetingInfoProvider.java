package com.belrozo.videobox.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;

/**
 * The meeting's title, and whether the host app hides the share button (a stored flag, false when
 * never written).
 */
public class MeetingInfoProvider {

    @NonNull
    private static final MeetingInfoProvider instance = new MeetingInfoProvider();

    @NonNull
    public static MeetingInfoProvider getInstance() {
        return instance;
    }

    @Nullable
    public String getMeetingTitle() {
        return ConfUiUtil.getMeetingTopic();
    }

    public boolean isShareButtonHidden() {
        return PreferenceUtil.readBooleanValue("no_share_button", false);
    }
}
