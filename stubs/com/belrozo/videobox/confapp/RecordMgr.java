package com.belrozo.videobox.confapp;

/**
 * Stand-in for the native engine's recording of the meeting: who records and the cloud
 * recording's state, in plain fields that the launcher and the tests set; the record control
 * pauses, resumes and stops my recording.
 */
public class RecordMgr {

    public boolean recordingByMe;
    public boolean othersRecording;
    /** The cloud recording is still connecting. */
    public boolean cmrInConnecting;
    public boolean cmrPaused;
    /** Only the host's cloud recording is shown to others. */
    public boolean hostOnlyCMREnabled;

    public boolean isRecordingByMe() {
        return recordingByMe;
    }

    public boolean isOthersRecording() {
        return othersRecording;
    }

    public boolean isCMRInConnecting() {
        return cmrInConnecting;
    }

    public boolean isCMRPaused() {
        return cmrPaused;
    }

    public boolean isHostOnlyCMREnabled() {
        return hostOnlyCMREnabled;
    }

    public void pauseCMR() {
        cmrPaused = true;
    }

    public void resumeCMR() {
        cmrPaused = false;
    }

    public void stopRecord() {
        recordingByMe = false;
        cmrPaused = false;
    }
}
