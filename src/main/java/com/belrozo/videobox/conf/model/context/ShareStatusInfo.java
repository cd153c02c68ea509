package com.belrozo.videobox.conf.model.context;

/**
 * Whose share the meeting shows, and in which conference instance.
 */
public class ShareStatusInfo {

    private final int confInstType;
    private final long userId;

    public ShareStatusInfo(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }
}
