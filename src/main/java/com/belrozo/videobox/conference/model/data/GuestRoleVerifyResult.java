package com.belrozo.videobox.conference.model.data;

/**
 * The result of verifying my guest role when joining: whether it worked and whether I must wait.
 */
public class GuestRoleVerifyResult {

    private final boolean success;
    private final boolean needWait;

    public GuestRoleVerifyResult(boolean success, boolean needWait) {
        this.success = success;
        this.needWait = needWait;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean needWait() {
        return needWait;
    }
}
