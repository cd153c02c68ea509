package com.belrozo.videobox.ptapp;

/**
 * Stand-in for the app core's protocol messages.
 */
public final class PTAppProtos {

    private PTAppProtos() {
    }

    /**
     * An invitation to a meeting.
     */
    public static class InvitationItem {
    }

    /**
     * A request to post a meeting card into a channel.
     */
    public static class MeetCardPostRequestInfo {
        private final int postType;
        private final String meetCardMsgId;

        private MeetCardPostRequestInfo(Builder builder) {
            postType = builder.postType;
            meetCardMsgId = builder.meetCardMsgId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getPostType() {
            return postType;
        }

        public String getMeetCardMsgId() {
            return meetCardMsgId;
        }

        public static class Builder {
            private int postType;
            private String meetCardMsgId;

            public Builder setPostType(int postType) {
                this.postType = postType;
                return this;
            }

            public Builder setMeetCardMsgId(String meetCardMsgId) {
                this.meetCardMsgId = meetCardMsgId;
                return this;
            }

            public MeetCardPostRequestInfo build() {
                return new MeetCardPostRequestInfo(this);
            }
        }
    }
}
