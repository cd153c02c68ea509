package com.belrozo.videobox;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.meeting.confhelper.BOComponent;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfViewModel;

/**
 * The conference screen of the app: the heights of its bars, its view mode and its breakout-room
 * part.
 */
public class ConfActivity extends ConfActivity2 {

    /** The screen closes because the app core is not ready. */
    public boolean isFinishByUnInit = false;
    @NonNull
    private final BOComponent boComponent = new BOComponent(this);

    /**
     * The screen's state that outlives its recreation.
     */
    @NonNull
    public ConfViewModel getRetainedFragment() {
        return (ConfViewModel) ViewModelManager.getInstance().getViewModel(this, ConfViewModel.class.getName());
    }

    public void switchViewTo(@NonNull ZmConfViewMode viewMode) {
        getRetainedFragment().setConfViewMode(viewMode);
    }

    @NonNull
    public BOComponent getBOComponent() {
        return boComponent;
    }

    public int getTopBarVisibleHeight() {
        return getBarState().getTopBarHeight();
    }

    public int getToolbarVisibleHeight() {
        return getBarState().getBottomBarHeight();
    }

    @NonNull
    private AudioViewModel.BarState getBarState() {
        return ((AudioViewModel) ViewModelManager.getInstance().getViewModel(this, AudioViewModel.class.getName())).getBarState();
    }
}
