package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.CmdData;
import com.belrozo.videobox.conference.viewmodel.info.UserInstTypeInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the video renderer's thumbnail model, which is not rebuilt: it keeps, in plain
 * fields, what the meeting's events asked of the thumbnail.
 */
public class ThumbnailViewModel extends ConfBaseModel {

    public boolean active = true;
    /** The users whose thumbnails are to be drawn anew. */
    public final Set<Long> usersToRedraw = new HashSet<>();
    /** How often the thumbnails were to be laid out anew. */
    public int layoutChanges;
    public boolean broadcastStopped;

    public ThumbnailViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    public void onUsersVideoChanged(@NonNull UserInstTypeInfo participants) {
        usersToRedraw.addAll(participants.getUserIds());
    }

    public void onUsersAudioChanged(@NonNull UserInstTypeInfo participants) {
        usersToRedraw.addAll(participants.getUserIds());
    }

    public void onUsersHandChanged(@NonNull UserInstTypeInfo participants) {
        usersToRedraw.addAll(participants.getUserIds());
    }

    public void onUsersRemoved(@NonNull UserInstTypeInfo participants) {
        usersToRedraw.removeAll(participants.getUserIds());
    }

    public void onUserShareDataChanged(@NonNull CmdData data) {
        usersToRedraw.add(data.getUserId());
    }

    public void onRosterLayoutChanged() {
        layoutChanges++;
    }

    public void onShareStatusChanged() {
        layoutChanges++;
    }

    public void onVideoFocusModeWhitelistChanged() {
        layoutChanges++;
    }

    public void setThumbnailActive(boolean active) {
        this.active = active;
    }

    public void onBroadcastStopped() {
        broadcastStopped = true;
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ThumbnailViewModel";
    }
}
