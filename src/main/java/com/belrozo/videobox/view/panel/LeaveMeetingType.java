package com.belrozo.videobox.view.panel;

/**
 * How the user leaves: a meeting, a webinar's backstage or a breakout room.
 */
public enum LeaveMeetingType {
    NORMAL_MEETING_LEAVE,
    GR_NORMAL_MEETING_LEAVE,
    BO_MEETING_LEAVE
}
