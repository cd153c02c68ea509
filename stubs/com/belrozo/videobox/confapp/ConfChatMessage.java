package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

/**
 * Stand-in for a chat message of the native meeting engine: plain fields that the tests set.
 */
public class ConfChatMessage {

    public int msgType;
    public long receiverID;
    @Nullable
    public String receiverDisplayName;
    @Nullable
    public String senderDisplayName;

    public int getMsgType() {
        return msgType;
    }

    public long getReceiverID() {
        return receiverID;
    }

    @Nullable
    public String getReceiverDisplayName() {
        return receiverDisplayName;
    }

    @Nullable
    public String getSenderDisplayName() {
        return senderDisplayName;
    }
}
