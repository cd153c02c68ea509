package com.belrozo.videobox.ptapp.mm;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for the chat engine's group: a group chat, or a channel (room).
 */
public class ZoomGroup {

    @NonNull
    public final String groupId;
    @NonNull
    public String groupName;
    public boolean room;

    public ZoomGroup(@NonNull String groupId, @NonNull String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public boolean isRoom() {
        return room;
    }

    @NonNull
    public String getGroupName() {
        return groupName;
    }

    @NonNull
    public String getGroupDisplayName(@NonNull Context context) {
        return groupName;
    }
}
