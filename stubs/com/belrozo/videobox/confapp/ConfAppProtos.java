package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native meeting engine's protocol messages: plain fields that the launcher and
 * the tests set.
 */
public final class ConfAppProtos {

    private ConfAppProtos() {
    }

    /**
     * A language of interpretation: its short code, shown as its icon, and its name.
     */
    public static class CustomInterpreteLanInfo {
        @Nullable
        public String iconContent;
        @Nullable
        public String displayName;

        public CustomInterpreteLanInfo(@Nullable String iconContent, @Nullable String displayName) {
            this.iconContent = iconContent;
            this.displayName = displayName;
        }

        @Nullable
        public String getIconContent() {
            return iconContent;
        }

        @Nullable
        public String getDisplayName() {
            return displayName;
        }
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

    /**
     * A live-translation caption. The stand-in's wire form of it is its content as UTF-8 text.
     */
    public static class CCMessage {
        @NonNull
        public String content = "";

        @NonNull
        public static CCMessage parseFrom(@NonNull byte[] data) {
            CCMessage message = new CCMessage();
            message.content = new String(data, StandardCharsets.UTF_8);
            return message;
        }

        @NonNull
        public String getContent() {
            return content;
        }
    }

    /**
     * A conference app: its id and its name.
     */
    public static class ConfAppItem {
        @NonNull
        public final String id;
        @NonNull
        public final String name;

        public ConfAppItem(@NonNull String id, @NonNull String name) {
            this.id = id;
            this.name = name;
        }

        @NonNull
        public String getId() {
            return id;
        }

        @NonNull
        public String getName() {
            return name;
        }
    }
}
