package com.belrozo.videobox.conference.viewmodel.info;

import androidx.annotation.NonNull;

/**
 * A conference command's payload: the conference instance type and the user it is about.
 */
public class CmdData {

    private final int confInstType;
    private final long userId;

    public CmdData(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "CmdData{confInstType=" + confInstType + ", userId=" + userId + '}';
    }
}
