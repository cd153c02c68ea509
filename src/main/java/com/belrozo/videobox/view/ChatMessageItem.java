package com.belrozo.videobox.view;

import androidx.annotation.Nullable;

/**
 * A chat message as the chat list shows it.
 */
public class ChatMessageItem {

    @Nullable
    public String content;
    public int msgType;
    public long receiverId;
    @Nullable
    public String receiverName;
    @Nullable
    public String senderName;
}
