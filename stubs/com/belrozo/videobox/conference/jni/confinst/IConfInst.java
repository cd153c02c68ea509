package com.belrozo.videobox.conference.jni.confinst;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;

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

    @Nullable
    public CmmUser getMyself() {
        return userList.getMyself();
    }

    @Nullable
    public CmmUser getUserById(long userId) {
        return userList.getUserById(userId);
    }
}
