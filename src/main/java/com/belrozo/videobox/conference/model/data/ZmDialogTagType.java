package com.belrozo.videobox.conference.model.data;

/**
 * Tags of the dialogs that wait for the engine.
 */
public enum ZmDialogTagType {
    APPS_SIGNALING_TAG
}
