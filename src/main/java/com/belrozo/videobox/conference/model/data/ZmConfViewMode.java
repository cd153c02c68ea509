package com.belrozo.videobox.conference.model.data;

/**
 * What the conference screen shows: the meeting itself or the silent-mode panels.
 */
public enum ZmConfViewMode {
    CONF_VIEW,
    SILENT_VIEW
}
