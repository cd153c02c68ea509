/*
 * Identifies an engine message by its conference instance type and its native message kind. It is
 * immutable, and toString prints both fields for logging.
 */
package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;

/**
 * Which conference instance an engine message comes from, and its kind.
 */
public class ConfMessageInfo {

    private final int confInstType;
    @NonNull
    private final ZmConfNativeMsgType type;

    public ConfMessageInfo(int confInstType, @NonNull ZmConfNativeMsgType type) {
        this.confInstType = confInstType;
        this.type = type;
    }

    public int getConfInstType() {
        return confInstType;
    }

    @NonNull
    public ZmConfNativeMsgType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        // The kind is printed by its enum name, and the instance type as a plain number.
        return "ConfMessageInfo{confInstType=" + confInstType + ", type=" + type + '}';
    }
}
