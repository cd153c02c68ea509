package com.belrozo.videobox.conference.viewmodel.handler.info;

/**
 * Whether the far-end camera control panel shows, and for whose camera.
 */
public class RefreshFeccUiInfo {

    private final boolean show;
    private final long userId;

    public RefreshFeccUiInfo(boolean show, long userId) {
        this.show = show;
        this.userId = userId;
    }

    public boolean isShow() {
        return show;
    }

    public long getUserId() {
        return userId;
    }
}
