package com.belrozo.videobox.conference.context;

/**
 * The kinds of screen that join the meeting's context.
 */
public enum ZmContextGroupSessionType {
    CONF_VIDEO_EFFECTS,
}
