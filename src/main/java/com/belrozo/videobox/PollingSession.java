package com.belrozo.videobox;

/**
 * A poll of the meeting and how many of its questions are answered.
 */
public class PollingSession {

    private final int answeredCount;

    public PollingSession(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }
}
