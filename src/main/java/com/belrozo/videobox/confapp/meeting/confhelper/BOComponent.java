/*
 * Passes the breakout-room leave choice from the conference screen on to the onLeaveClick method
 * of that screen's leave view model.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.LeaveViewModel;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

/**
 * The conference screen's breakout-room part: how I leave the breakout rooms.
 */
public class BOComponent {

    /**
     * The owning screen, used as the key to find its view models.
     */
    @NonNull
    private final ConfActivity2 activity;

    public BOComponent(@NonNull ConfActivity2 activity) {
        this.activity = activity;
    }

    /**
     * The view model is looked up on each call by class name; if the manager has none for this
     * screen, the choice is dropped without any error.
     */
    public void selectBOLeaveType(@NonNull LeaveBtnAction action) {
        LeaveViewModel leaveViewModel = (LeaveViewModel) ViewModelManager.getInstance()
                .getViewModel(activity, LeaveViewModel.class.getName());
        if (leaveViewModel != null) {
            leaveViewModel.onLeaveClick(action);
        }
    }
}
