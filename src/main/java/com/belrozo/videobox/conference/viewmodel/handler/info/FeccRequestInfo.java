package com.belrozo.videobox.conference.viewmodel.handler.info;

import androidx.annotation.Nullable;

/**
 * A request to control my camera from afar: who asks, and whose control it takes over.
 */
public class FeccRequestInfo {

    @Nullable
    private final String requesterName;
    @Nullable
    private final String takeOverName;

    public FeccRequestInfo(@Nullable String requesterName, @Nullable String takeOverName) {
        this.requesterName = requesterName;
        this.takeOverName = takeOverName;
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
