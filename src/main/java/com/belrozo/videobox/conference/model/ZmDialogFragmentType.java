package com.belrozo.videobox.conference.model;

/**
 * Dialogs the conference screen is asked to show.
 */
public enum ZmDialogFragmentType {
    ARCHIVE_REMINDER,
    LanguageInterpretationDialog,
    LiveStreamDialog,
    RecordControl
}
