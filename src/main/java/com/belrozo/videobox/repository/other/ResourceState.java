/*
 * Holds a load state and its data in one immutable value, built only through the three factories
 * because the constructor is private. Data may be null in any state, so an error or a loading
 * value can still carry what was loaded before.
 */
package com.belrozo.videobox.repository.other;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A result on its way: loading, loaded or failed, with the data there is so far.
 */
public class ResourceState<T> {

    /**
     * Each value is chosen by exactly one factory below: loading, error or success.
     */
    public enum State {
        LOADING,
        ERROR,
        SUCCESS
    }

    @NonNull
    private final State state;
    @Nullable
    private final T data;

    /**
     * Both fields are final, so a state change means building a new instance.
     */
    private ResourceState(@NonNull State state, @Nullable T data) {
        this.state = state;
        this.data = data;
    }

    @NonNull
    public static <T> ResourceState<T> loading(@Nullable T data) {
        return new ResourceState<>(State.LOADING, data);
    }

    @NonNull
    public static <T> ResourceState<T> success(@Nullable T data) {
        return new ResourceState<>(State.SUCCESS, data);
    }

    @NonNull
    public static <T> ResourceState<T> error(@Nullable T data) {
        return new ResourceState<>(State.ERROR, data);
    }

    @NonNull
    public State state() {
        return state;
    }

    @Nullable
    public T getData() {
        return data;
    }
}
