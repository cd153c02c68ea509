package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.IMAddrBookItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat message as the chat rows show it, in plain fields that the chat list fills.
 */
public class MMMessageItem {

    /**
     * The meeting a meeting card shows.
     */
    public static class MeetingCardInfo {
        @NonNull
        public String topic = "";
        public long meetingNumber;
    }

    /**
     * The chat a card in my notes was posted to, or is to be posted to.
     */
    public static class MessageSessionInfo {
        @Nullable
        public String sessionId;
        @Nullable
        public String messageGuid;
        public long messageTime;
        @Nullable
        public String sessionName;
        /** 3 for a channel. */
        public int chatType;
    }

    @Nullable
    public String senderName;
    @Nullable
    public String senderJid;
    @Nullable
    public String sessionId;
    @Nullable
    public String messageId;
    @Nullable
    public String messageGuid;
    public long messageTime;
    public boolean inStarredList;
    public boolean isStarred;
    /** Shown with a header (avatar, title, time, star) in place of the title row. */
    public boolean headerMode;
    public boolean showPostInfo;
    public boolean isGroupMessage;
    public boolean fromThread;
    public long replyCount;
    public boolean isPinned;
    @Nullable
    public String pinnerJid;
    /** The sender's contact, cached by the first bind that finds it. */
    @Nullable
    public IMAddrBookItem addrBookItem;
    /** The reactions to the message, one entry each. */
    @NonNull
    public final List<String> reactions = new ArrayList<>();
    public boolean incoming;
    public boolean selfSent;
    @Nullable
    public MeetingCardInfo meetingCardInfo;
    /** A line shown under the card, such as how the meeting went. */
    @Nullable
    public String meetingCardExtra;
    /** In my notes: 1 to be posted, 2 posted, 3 can't be posted. */
    public int meetingCardType;
    /** 1 for a new group chat, 2 for an existing chat. */
    public int sessionType;
    @Nullable
    public MessageSessionInfo sessionInfo;
    @Nullable
    private String copyString;

    @Nullable
    public MeetingCardInfo getMeetingCardInfo() {
        return meetingCardInfo;
    }

    @Nullable
    public String getMeetingCardExtra() {
        return meetingCardExtra;
    }

    public int getMeetingCardType() {
        return meetingCardType;
    }

    public int getSessionType() {
        return sessionType;
    }

    @Nullable
    public MessageSessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public boolean isSelfSent() {
        return selfSent;
    }

    /**
     * The text that copying the message puts on the clipboard.
     */
    @Nullable
    public String getCopyString() {
        return copyString;
    }

    public void setCopyString(@Nullable String copyString) {
        this.copyString = copyString;
    }
}
