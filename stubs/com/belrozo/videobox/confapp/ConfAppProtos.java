package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

/**
 * Stand-in for the native meeting engine's protocol messages: plain fields that the launcher and
 * the tests set.
 */
public final class ConfAppProtos {

    private ConfAppProtos() {
    }

    /**
     * What the host set the waiting room to show.
     */
    public static class CmmWaitingRoomSplashData {
        public static final int VIDEO_LOADING = 1;
        public static final int VIDEO_DOWNLOADED = 2;
        public static final int VIDEO_FAILED = 3;

        @Nullable
        public String title;
        @Nullable
        public String description;
        @Nullable
        public String logoPath;
        @Nullable
        public String videoPath;
        /** 0 when there is no video, else one of the VIDEO_ constants. */
        public int videoDownloadStatus;

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getDescription() {
            return description;
        }

        @Nullable
        public String getLogoPath() {
            return logoPath;
        }

        @Nullable
        public String getVideoPath() {
            return videoPath;
        }

        public int getVideoDownloadStatus() {
            return videoDownloadStatus;
        }
    }

    /**
     * How a user hears the meeting: 0 computer audio, 1 phone, 2 none.
     */
    public static class CmmAudioStatus {
        public final long audiotype;

        public CmmAudioStatus(long audiotype) {
            this.audiotype = audiotype;
        }

        public long getAudiotype() {
            return audiotype;
        }
    }
}
