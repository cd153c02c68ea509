package com.belrozo.videobox.conference.model.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.InnerMessage;

import java.lang.ref.WeakReference;

/**
 * Receives the conference screen's inner messages for its owner, held weakly.
 */
public abstract class InnerMsgReceiver<O> {

    @Nullable
    protected WeakReference<O> mRef;

    public InnerMsgReceiver(@NonNull O owner) {
        mRef = new WeakReference<>(owner);
    }

    public abstract <T> boolean handleInnerMsg(@NonNull InnerMessage<T> message);
}
