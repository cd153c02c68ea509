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
}
