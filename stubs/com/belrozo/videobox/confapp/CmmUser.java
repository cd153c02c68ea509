package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

/**
 * Stand-in for a user of the native meeting engine: its state is plain fields that the launcher
 * and the tests set.
 */
public class CmmUser {

    public long nodeId;
    public long uniqueUserId;
    @Nullable
    public String guid;
    @Nullable
    public String screenName;
    public boolean host;
    public boolean coHost;
    /** Connected to no audio, neither computer nor phone. */
    public boolean noAudio;
    /** Joined by phone only. */
    public boolean pureCallIn;
    public boolean videoOn;
    public boolean inSilentMode;
    public boolean handRaised;
    /** The number that joins the user's phone to the meeting. */
    public long attendeeId;
    public boolean viewOnly;
    /** A view-only attendee the host let talk. */
    public boolean viewOnlyCanTalk;
    /** The engine's role of the user in the meeting. */
    public int roleType;
    @Nullable
    public String avatarPath;
    @Nullable
    public String email;

    public CmmUser(long nodeId, @Nullable String screenName) {
        this.nodeId = nodeId;
        this.uniqueUserId = nodeId;
        this.guid = "guid-" + nodeId;
        this.screenName = screenName;
    }

    public long getNodeId() {
        return nodeId;
    }

    public long getUniqueUserId() {
        return uniqueUserId;
    }

    @Nullable
    public String getUserGUID() {
        return guid;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    public boolean isHost() {
        return host;
    }

    public boolean isHostCoHost() {
        return host || coHost;
    }

    public int getRoleType() {
        return roleType;
    }

    @Nullable
    public String getAvatarPath() {
        return avatarPath;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public boolean isViewOnlyUser() {
        return viewOnly;
    }

    /**
     * The audio the user is connected to, from noAudio and pureCallIn.
     */
    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        return new ConfAppProtos.CmmAudioStatus(noAudio ? 2 : pureCallIn ? 1 : 0);
    }

    public boolean getRaiseHandState() {
        return handRaised;
    }

    public long getAttendeeID() {
        return attendeeId;
    }

    public boolean isViewOnlyUserCanTalk() {
        return viewOnlyCanTalk;
    }
}
