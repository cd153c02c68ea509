package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the live data that ask for dialogs.
 */
public enum ZmConfDialogLiveDataType {
    HIDE_WAITING_DIALOG,
    SHOW_ARCHIVE_ERROR_DIALOG,
    SHOW_DIALOG,
    SHOW_WAITING_DIALOG
}
