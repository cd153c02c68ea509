package com.belrozo.videobox.conference.viewmodel.handler.info;

import androidx.annotation.Nullable;

/**
 * The engine could not archive the meeting: its message.
 */
public class ArchiveErrorInfo {

    @Nullable
    private final String message;

    public ArchiveErrorInfo(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
