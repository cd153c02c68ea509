package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chat engine's messenger, which can't be had here: the signed-in user, the
 * chat sessions, groups and buddies, in plain fields that the launcher and the tests set.
 */
public class ZoomMessenger {

    @Nullable
    public ZoomBuddy myself;
    /** Chat sessions by session id. */
    @NonNull
    public final Map<String, ZoomChatSession> sessions = new LinkedHashMap<>();
    /** Groups and channels by group id. */
    @NonNull
    public final Map<String, ZoomGroup> groups = new LinkedHashMap<>();
    /** Buddies by JID. */
    @NonNull
    public final Map<String, ZoomBuddy> buddies = new LinkedHashMap<>();
    public int myNotesOption;
    /** The meeting cards posted to a channel, in the order they were posted. */
    @NonNull
    public final List<PTAppProtos.MeetCardPostRequestInfo> postedMeetCards = new ArrayList<>();

    @Nullable
    public ZoomChatSession getSessionById(@Nullable String sessionId) {
        return sessions.get(sessionId);
    }

    @Nullable
    public ZoomChatSession findSessionById(@Nullable String sessionId) {
        return sessions.get(sessionId);
    }

    @Nullable
    public ZoomGroup getGroupById(@Nullable String groupId) {
        return groups.get(groupId);
    }

    @Nullable
    public ZoomBuddy getBuddyWithJID(@Nullable String jid) {
        if (myself != null && myself.jid.equals(jid)) {
            return myself;
        }
        return buddies.get(jid);
    }

    @Nullable
    public ZoomBuddy getMyself() {
        return myself;
    }

    public void meetingCardPostChannel(@NonNull PTAppProtos.MeetCardPostRequestInfo request) {
        postedMeetCards.add(request);
    }

    public int myNotesGetOption() {
        return myNotesOption;
    }
}
