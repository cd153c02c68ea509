package com.belrozo.videobox.conference.context;

/**
 * The parts of the conference screen that listen to the meeting's events.
 */
public enum ZmUISessionType {
    Main_Thumbnail
}
