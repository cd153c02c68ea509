package com.belrozo.videobox;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;

/**
 * The conference screen of the app, and the heights of its bars.
 */
public class ConfActivity extends ConfActivity2 {

    /** The screen closes because the app core is not ready. */
    public boolean isFinishByUnInit = false;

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
