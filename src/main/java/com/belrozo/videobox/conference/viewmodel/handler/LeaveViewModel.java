package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conflogic.manager.BoManager;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

/**
 * Handler model of leaving the meeting: it tells the engine, then the screen that the meeting's
 * status changed.
 */
public class LeaveViewModel extends ConfBaseModel {

    public LeaveViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * The end-meeting button ends the meeting for everyone, the end-all-rooms button ends the
     * breakout rooms while the main meeting goes on; any other leaves the meeting.
     */
    @SuppressWarnings("unchecked")
    public void onLeaveClick(@NonNull LeaveBtnAction action) {
        ConfMgr confMgr = ConfContextManager.getInstance().getConfMgr();
        if (action == LeaveBtnAction.BO_TYPE_END_ALL_BO_BTN) {
            BoManager.getInstance().endAllBO();
        } else if (action == LeaveBtnAction.BO_END_MEETING_BTN) {
            confMgr.endConference();
        } else {
            confMgr.leaveConference();
        }
        ZmMutableLiveData statusChanged = getUICmdLiveData(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        if (statusChanged != null) {
            statusChanged.setValue(Boolean.TRUE);
        }
    }

    @NonNull
    @Override
    protected String getTag() {
        return "LeaveViewModel";
    }
}
