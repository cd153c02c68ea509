package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the chat engine's session (a one-to-one chat or a group), in plain fields.
 */
public class ZoomChatSession {

    @NonNull
    public final String sessionId;
    public boolean group;
    @Nullable
    public ZoomGroup sessionGroup;
    /** Ids of the messages the user marked unread. */
    @NonNull
    public final Set<String> unreadMessageIds = new HashSet<>();

    public ZoomChatSession(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isMessageMarkUnread(@Nullable String messageId) {
        return unreadMessageIds.contains(messageId);
    }

    public boolean isGroup() {
        return group;
    }

    @Nullable
    public ZoomGroup getSessionGroup() {
        return sessionGroup;
    }
}
