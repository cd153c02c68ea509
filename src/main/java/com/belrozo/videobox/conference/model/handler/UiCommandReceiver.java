package com.belrozo.videobox.conference.model.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ConfUICommand;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Receives the meeting's UI commands and user changes for its owner, held weakly. Each method
 * answers whether it handled the event; by default none is.
 */
public abstract class UiCommandReceiver<O> {

    @Nullable
    protected WeakReference<O> mRef;

    public UiCommandReceiver(@NonNull O owner) {
        mRef = new WeakReference<>(owner);
    }

    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> uiCommand) {
        return false;
    }

    public boolean onUserStatusChanged(int status, int attr, long nodeId, int data) {
        return false;
    }

    public boolean onUsersStatusChanged(int attr, boolean hostChanged, int cmd, @NonNull List<Long> nodeIdList) {
        return false;
    }
}
