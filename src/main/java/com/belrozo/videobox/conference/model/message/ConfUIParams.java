/*
 * Identifies a UI command by its conference instance type and its command type. It is immutable,
 * and toString prints both for logging.
 */
package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;

/**
 * Which conference instance a UI command comes from, and its type.
 */
public class ConfUIParams {

    private final int confInstType;
    @NonNull
    private final ZmConfUICmdType type;

    public ConfUIParams(int confInstType, @NonNull ZmConfUICmdType type) {
        this.confInstType = confInstType;
        this.type = type;
    }

    public int getConfInstType() {
        return confInstType;
    }

    @NonNull
    public ZmConfUICmdType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        // The type is printed by its enum name, after the numeric instance type.
        return "ConfUIParams{confInstType=" + confInstType + ", type=" + type + '}';
    }
}
