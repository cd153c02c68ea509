/*
 * Reports that a webinar needs registration. foregroundRun posts a JB_WEBINAR_NEED_REGISTER event
 * on the shared event bus for the stored instance type, with the approval flag as its data.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ConfMessageEvent;
import com.belrozo.videobox.conference.model.message.ConfMessageInfo;
import com.belrozo.videobox.core.event.EventBusHolder;

public class ZmWebinarRegisterParm extends ZmJBConfirmParm {

    private final boolean mNeedApproval;

    public ZmWebinarRegisterParm(int instType, boolean needApproval) {
        super(instType);
        this.mNeedApproval = needApproval;
    }


    @Override
    public void foregroundRun() {
        // Each call posts a new event, so running it twice delivers the flag twice.
        EventBusHolder.getInstance()
                .post(new ConfMessageEvent(new ConfMessageInfo(mInstType, ZmConfNativeMsgType.JB_WEBINAR_NEED_REGISTER), mNeedApproval));
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmWebinarRegisterParm{" +
                "mNeedApproval=" + mNeedApproval +
                '}';
    }
}
