package com.belrozo.videobox.meeting.manager;

import androidx.annotation.NonNull;

/**
 * Whether the conference screen lays out the share (the presenting view) instead of the videos.
 */
public class ShareLayoutManager {

    @NonNull
    private static final ShareLayoutManager instance = new ShareLayoutManager();

    private boolean shareLayoutEnabled = true;

    @NonNull
    public static ShareLayoutManager getInstance() {
        return instance;
    }

    public boolean isShareLayoutEnabled() {
        return shareLayoutEnabled;
    }

    public void setShareLayoutEnabled(boolean enabled) {
        shareLayoutEnabled = enabled;
    }
}
