package com.belrozo.videobox.conference.model.message;

/**
 * Types of the alerts the conference screen shows.
 */
public enum ZmAlertDialogType {
    BANDWIDTH_LIMIT_DISABLE_VIDEO
}
