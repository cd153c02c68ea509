package com.belrozo.videobox.conference.viewmodel.handler.info;

import androidx.annotation.Nullable;

/**
 * A request to control my camera from afar: who asks, and whose control it takes over.
 */
public class FeccRequestInfo {

    private final long userId;
    @Nullable
    private final String requesterName;
    @Nullable
    private final String takeOverName;

    public FeccRequestInfo(long userId, @Nullable String requesterName, @Nullable String takeOverName) {
        this.userId = userId;
        this.requesterName = requesterName;
        this.takeOverName = takeOverName;
    }

    public long getUserId() {
        return userId;
    }

    @Nullable
    public String getRequesterName() {
        return requesterName;
    }

    @Nullable
    public String getTakeOverName() {
        return takeOverName;
    }
}
