package com.belrozo.videobox.confapp;

/**
 * Stand-in for the native engine's live-translation manager of the meeting: it counts the manual
 * caption status changes it is told of, in a plain field the tests read.
 */
public class CmmConfLTTMgr {

    public int manualCaptionStatusChanges;

    public void onMeetingManualCaptionStatusChange() {
        manualCaptionStatusChanges++;
    }
}
