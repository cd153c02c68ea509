package com.belrozo.videobox.conference.viewmodel.handler.info;

import androidx.annotation.Nullable;

/**
 * The answer to a far-end camera control request: the action and the users it names.
 */
public class FeccResponseInfo {

    private final long actionType;
    @Nullable
    private final String firstName;
    @Nullable
    private final String secondName;

    public FeccResponseInfo(long actionType, @Nullable String firstName, @Nullable String secondName) {
        this.actionType = actionType;
        this.firstName = firstName;
        this.secondName = secondName;
    }

    public long getActionType() {
        return actionType;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getSecondName() {
        return secondName;
    }
}
