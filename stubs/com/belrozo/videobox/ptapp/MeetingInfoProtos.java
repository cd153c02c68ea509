package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app core's meeting information messages: plain fields that the launcher and
 * the tests set.
 */
public final class MeetingInfoProtos {

    private MeetingInfoProtos() {
    }

    /**
     * A scheduled meeting.
     */
    public static class MeetingInfoProto {
        @Nullable
        public String topic;
        public long meetingNumber;
        /** In seconds; 0 when the meeting has no fixed time. */
        public long startTime;
        public boolean recurring;
        public boolean webinar;
        /** The link that invites others to the meeting. */
        @Nullable
        public String joinMeetingUrl;

        @Nullable
        public String getTopic() {
            return topic;
        }

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean isRecurring() {
            return recurring;
        }

        public boolean isWebinar() {
            return webinar;
        }

        @Nullable
        public String getJoinMeetingUrl() {
            return joinMeetingUrl;
        }
    }

    /**
     * A meeting going on on another of my devices.
     */
    public static class TransferMeetingInfo {
        public long meetingNumber;
        @Nullable
        public String topic;

        public long getMeetingNumber() {
            return meetingNumber;
        }

        @Nullable
        public String getTopic() {
            return topic;
        }
    }

    public static class arrTransferMeeting {
        @NonNull
        public final List<TransferMeetingInfo> transferMeetingInfos = new ArrayList<>();

        @NonNull
        public List<TransferMeetingInfo> getTransferMeetingInfoList() {
            return transferMeetingInfos;
        }
    }
}
