package com.belrozo.videobox.view.panel;

/**
 * The leave-panel button a user tapped.
 */
public enum LeaveBtnAction {
    BO_LEAVE_MEETING_BTN,
    BO_END_MEETING_BTN,
    BO_TYPE_END_ALL_BO_BTN
}
