/*
 * Holds the anchor type that names where a chat opens. MMContentMessageAnchorInfo collects the
 * session, message GUID, send and server times and a type through setters. Because it is
 * Serializable, it can be put into an Intent or a Bundle.
 */
package com.belrozo.videobox.view.mm;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A chat message as the content screens list it.
 */
public class MMContentMessageItem {

    /**
     * Where a chat opens: the session and the message to scroll to.
     */
    public static class MMContentMessageAnchorInfo implements Serializable {
        private long sendTime;
        private long serverTime;
        private int mType;
        @Nullable
        private String sessionId;
        @Nullable
        private String msgGuid;

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public void setmType(int mType) {
            this.mType = mType;
        }

        public void setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
        }

        public void setMsgGuid(@Nullable String msgGuid) {
            this.msgGuid = msgGuid;
        }

        /**
         * Null until setSessionId is called.
         */
        @Nullable
        public String getSessionId() {
            return sessionId;
        }
    }
}
