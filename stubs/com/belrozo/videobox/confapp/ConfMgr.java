package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

/**
 * Stand-in for the native meeting engine's conference manager: it records the requests made to
 * it and moves the meeting's status.
 */
public class ConfMgr {

    @Nullable
    public String startLoginReason;
    public boolean ended;
    public int issueReports;
    @NonNull
    public final CmmConfAppMgr confAppMgr = new CmmConfAppMgr();
    @Nullable
    private final IDefaultConfStatus confStatus;

    public ConfMgr(@Nullable IDefaultConfStatus confStatus) {
        this.confStatus = confStatus;
    }

    /**
     * Asks the app to sign the user in.
     */
    public void notifyPTStartLogin(@Nullable String reason) {
        startLoginReason = reason;
    }

    public void reportIssue() {
        issueReports++;
    }

    public void leaveConference() {
        if (confStatus != null) {
            confStatus.confStatus = IDefaultConfStatus.CONF_STATUS_LEFT;
        }
    }

    public void endConference() {
        ended = true;
        leaveConference();
    }

    @NonNull
    public CmmConfAppMgr getConfAppMgr() {
        return confAppMgr;
    }
}
