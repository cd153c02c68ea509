package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An engine message with its payload, as posted on the app's event bus for the UI.
 */
public class ConfMessageEvent {

    @NonNull
    private final ConfMessageInfo info;
    @Nullable
    private final Object data;

    public ConfMessageEvent(@NonNull ConfMessageInfo info) {
        this(info, null);
    }

    public ConfMessageEvent(@NonNull ConfMessageInfo info, @Nullable Object data) {
        this.info = info;
        this.data = data;
    }

    @NonNull
    public ConfMessageInfo getInfo() {
        return info;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfMessageEvent{info=" + info + ", data=" + data + '}';
    }
}
