package com.belrozo.videobox.conference.viewmodel.model.data;

/**
 * Unread waiting-room chat messages; disabled when the waiting room has no chat.
 */
public class UnreadMessageInfo {

    private final boolean disabled;
    private final int unreadCount;

    public UnreadMessageInfo(boolean disabled, int unreadCount) {
        this.disabled = disabled;
        this.unreadCount = unreadCount;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
