package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A message from one part of the conference screen to the others.
 */
public class InnerMessage<T> {

    @NonNull
    private final ZmConfInnerMsgType type;
    @Nullable
    private final T data;

    public InnerMessage(@NonNull ZmConfInnerMsgType type, @Nullable T data) {
        this.type = type;
        this.data = data;
    }

    @NonNull
    public ZmConfInnerMsgType getType() {
        return type;
    }

    @Nullable
    public T getData() {
        return data;
    }
}
