package com.belrozo.videobox.view.mm;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A message of a chat.
 */
public class MMContentMessageItem {

    /**
     * Where a chat opens: its session.
     */
    public static class MMContentMessageAnchorInfo implements Serializable {
        @Nullable
        private String sessionId;

        @Nullable
        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
