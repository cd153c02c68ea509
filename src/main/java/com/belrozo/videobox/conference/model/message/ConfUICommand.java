/*
 * Pairs a UI command's parameters with an optional payload of any type. Both are fixed at
 * construction, and toString prints both.
 */
package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A conference UI command with its payload.
 */
public class ConfUICommand<T> {

    @NonNull
    private final ConfUIParams info;
    @Nullable
    private final T data;

    public ConfUICommand(@NonNull ConfUIParams info, @Nullable T data) {
        this.info = info;
        this.data = data;
    }

    @NonNull
    public ConfUIParams getInfo() {
        return info;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        // The info part is printed through ConfUIParams.toString. A null payload prints as null.
        return "ConfUICommand{info=" + info + ", data=" + data + '}';
    }
}
