package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The backgrounds the host chose for me that are to download, each with its status: 1
 * downloading, 2 failed, 3 done.
 */
public class VideoBackgroundImageMgr {

    @NonNull
    private final List<Integer> downloadStatuses;

    public VideoBackgroundImageMgr(@NonNull List<Integer> downloadStatuses) {
        this.downloadStatuses = downloadStatuses;
    }

    public int getNeedDownloadVBItemCount() {
        return downloadStatuses.size();
    }

    public int getNeedDownloadVBItemStatus(int index) {
        return downloadStatuses.get(index);
    }
}
