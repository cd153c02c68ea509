/*
 * Carries a conference command payload and, when foregroundRun is called, posts it on the shared
 * event bus as a CONF_CMD_STATUS_CHANGED event tagged with the instance type given to the
 * superclass.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ConfCmdPayload;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ConfMessageEvent;
import com.belrozo.videobox.conference.model.message.ConfMessageInfo;
import com.belrozo.videobox.core.event.EventBusHolder;

public class ZmCmdConfStatusChangedParm extends ZmJBConfirmParm {

    @NonNull
    private final ConfCmdPayload zmCmdResult;

    /**
     * instType is handed to ZmJBConfirmParm, and foregroundRun reads it back as mInstType.
     */
    public ZmCmdConfStatusChangedParm(int instType, @NonNull ConfCmdPayload zmCmdResult) {
        super(instType);
        this.zmCmdResult = zmCmdResult;
    }


    @Override
    public void foregroundRun() {
        EventBusHolder.getInstance()
                .post(new ConfMessageEvent(new ConfMessageInfo(mInstType, ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED), zmCmdResult));
    }

    @NonNull
    @Override
    public String toString() {
        // The text shows the payload only, not the instance type.
        return "ZmCmdConfStatusChangedParm{" +
                "zmCmdResult=" + zmCmdResult +
                "}";
    }
}
