/*
 * Holds three flags from a meeting-info confirmation and, in foregroundRun, wraps them in a
 * ZmConfirmMeetingInfo. That object is posted on the shared event bus as a JB_CONFIRM_MEETING_INFO
 * event for the stored instance type.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ZmConfirmMeetingInfo;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ConfMessageEvent;
import com.belrozo.videobox.conference.model.message.ConfMessageInfo;
import com.belrozo.videobox.core.event.EventBusHolder;

public class ZmConfirmMeetingInfoParm extends ZmJBConfirmParm {
    private final boolean mSuccess;
    private final boolean hasP;
    private final boolean hasSName;


    public ZmConfirmMeetingInfoParm(int instType, boolean isSuccess, boolean hasP, boolean hasSName) {
        super(instType);
        this.mSuccess = isSuccess;
        this.hasP = hasP;
        this.hasSName = hasSName;
    }


    @Override
    public void foregroundRun() {
        // A new info object is built on each run, with its arguments in constructor order: the
        // success flag first, then hasP, then hasSName.
        ZmConfirmMeetingInfo confirmMeetingInfo = new ZmConfirmMeetingInfo(mSuccess, hasP, hasSName);
        EventBusHolder.getInstance().post(new ConfMessageEvent(new ConfMessageInfo(mInstType, ZmConfNativeMsgType.JB_CONFIRM_MEETING_INFO), confirmMeetingInfo));
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all three flags in field order and leaves out the instance type.
        return "ZmConfirmMeetingInfoParm{" +
                "mSuccess=" + mSuccess +
                ", hasP=" + hasP +
                ", hasSName=" + hasSName +
                '}';
    }
}
