package com.belrozo.videobox.conf.model.context;

/**
 * Who shares now: the sharing user's id, 0 for nobody.
 */
public class ShareStatusInfo {

    private final long userId;

    public ShareStatusInfo(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
