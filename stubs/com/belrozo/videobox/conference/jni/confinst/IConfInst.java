package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.InterpretationMgr;

/**
 * Stand-in for one conference instance of the native engine (the meeting, or a breakout room):
 * its settings, status and users are plain fields that the launcher and the tests set.
 */
public class IConfInst {

    private final int confinstType;
    @NonNull
    public IDefaultConfContext confContext = new IDefaultConfContext();
    @NonNull
    public IDefaultConfStatus confStatus = new IDefaultConfStatus();
    @NonNull
    public CmmUserList userList;
    /** Language interpretation, null where the meeting has none. */
    @Nullable
    public InterpretationMgr interpretationMgr;
    /** How often I asked to verify my identity with the meeting's identity provider. */
    public int idpAuthenticationRequests;

    public IConfInst(int confinstType) {
        this.confinstType = confinstType;
        this.confContext.confinstType = confinstType;
        this.userList = new CmmUserList(confinstType);
    }

    public int getConfinstType() {
        return confinstType;
    }

    @NonNull
    public IDefaultConfContext getConfContext() {
        return confContext;
    }

    @NonNull
    public IDefaultConfStatus getConfStatus() {
        return confStatus;
    }

    @NonNull
    public CmmUserList getUserList() {
        return userList;
    }

    public boolean isConfConnected() {
        return confStatus.getConfStatus() == IDefaultConfStatus.CONF_STATUS_CONNECTED;
    }

    @Nullable
    public InterpretationMgr getInterpretationObj() {
        return interpretationMgr;
    }

    /**
     * The sign-in with the identity provider is not rebuilt here: the request is only counted.
     */
    public void authenticateMyIdp() {
        idpAuthenticationRequests++;
    }

    @Nullable
    public CmmUser getMyself() {
        return userList.getMyself();
    }

    @Nullable
    public CmmUser getUserById(long userId) {
        return userList.getUserById(userId);
    }
}
