package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * A command the meeting engine reports done, by its number.
 */
public class ConfCmdPayload {

    private final int cmd;

    public ConfCmdPayload(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfCmdPayload{cmd=" + cmd + '}';
    }
}
