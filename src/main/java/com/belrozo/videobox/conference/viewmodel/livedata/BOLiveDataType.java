package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the breakout rooms' live data.
 */
public enum BOLiveDataType {
    BO_ROOM_CHANGE,
    BO_ROOM_TITLE_UPDATE,
    MASTER_CONF_HOST_OR_BOCONTROL_CHANGED
}
