package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The in-app subscriptions offered to an account, and the account's id as the store gets it.
     */
    public static class InAppBilling {
        @NonNull
        public final List<InAppSubscription> availableSubscriptions = new ArrayList<>();
        @Nullable
        public String obfuscatedAccountId;

        @NonNull
        public List<InAppSubscription> getAvailableSubscriptionList() {
            return availableSubscriptions;
        }

        @Nullable
        public String getObfuscatedAccountId() {
            return obfuscatedAccountId;
        }

        @NonNull
        @Override
        public String toString() {
            return "InAppBilling{availableSubscriptions=" + availableSubscriptions + ", obfuscatedAccountId="
                    + obfuscatedAccountId + '}';
        }
    }

    /**
     * A subscription: its store id and its billing cycle in months.
     */
    public static class InAppSubscription {
        @NonNull
        public String subscriptionId = "";
        public int billingCycle;

        @NonNull
        public String getSubscriptionId() {
            return subscriptionId;
        }

        public int getBillingCycle() {
            return billingCycle;
        }

        @NonNull
        @Override
        public String toString() {
            return subscriptionId + "/" + billingCycle;
        }
    }

    /**
     * A push about the account's in-app billing.
     */
    public static class InAppBillingPush {
    }
}
