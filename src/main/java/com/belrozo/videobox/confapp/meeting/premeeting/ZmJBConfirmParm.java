package com.belrozo.videobox.confapp.meeting.premeeting;

/**
 * An engine answer before joining a meeting, for one conference instance, handed to the UI by
 * foregroundRun on the main thread.
 */
public abstract class ZmJBConfirmParm {

    protected final int mInstType;

    public ZmJBConfirmParm(int instType) {
        this.mInstType = instType;
    }

    public abstract void foregroundRun();
}
