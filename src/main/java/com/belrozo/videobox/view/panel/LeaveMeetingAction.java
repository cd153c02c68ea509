package com.belrozo.videobox.view.panel;

import androidx.annotation.NonNull;

/**
 * What the leave control is asked to offer.
 */
public class LeaveMeetingAction {

    @NonNull
    private final LeaveMeetingType type;

    public LeaveMeetingAction(@NonNull LeaveMeetingType type) {
        this.type = type;
    }

    @NonNull
    public LeaveMeetingType getType() {
        return type;
    }
}
