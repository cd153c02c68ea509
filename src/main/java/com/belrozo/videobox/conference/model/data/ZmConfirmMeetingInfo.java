package com.belrozo.videobox.conference.model.data;

/**
 * The engine's answer to confirming the meeting's info before joining: whether it worked, and the
 * two flags that come with it.
 */
public class ZmConfirmMeetingInfo {

    private final boolean success;
    private final boolean hasP;
    private final boolean hasSName;

    public ZmConfirmMeetingInfo(boolean success, boolean hasP, boolean hasSName) {
        this.success = success;
        this.hasP = hasP;
        this.hasSName = hasSName;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean hasP() {
        return hasP;
    }

    public boolean hasSName() {
        return hasSName;
    }
}
