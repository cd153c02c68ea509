package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.ui.controls.ControlContainer;
import com.belrozo.videobox.conference.ui.controls.StatusContainer;
import com.belrozo.videobox.conference.ui.controls.SwitchCameraContainer;
import com.belrozo.videobox.conference.ui.controls.TabletMeetingControlContainer;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.util.ActivityUtil;

import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

/**
 * The conference screen's layer of controls: the status indicators at its top and the control
 * bar, a phone's or a tablet's. It makes their containers; the screen attaches them to it.
 */
public class ZmBaseMainControlLayout extends ConstraintLayout {

    @NonNull
    private final StatusContainer statusContainer = new StatusContainer();
    @NonNull
    private final ControlContainer controlContainer;

    public ZmBaseMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        controlContainer = ZmDeviceUtils.isTabletNew(context)
                ? new TabletMeetingControlContainer() : new SwitchCameraContainer();
    }

    @NonNull
    public ControlContainer getMeetingControlContainer() {
        return controlContainer;
    }

    @NonNull
    public StatusContainer getMeetingStatusContainer() {
        return statusContainer;
    }

    /**
     * Each layout pass tells the screen the heights of the top bar and of the toolbar, 0 while
     * hidden, and whether the top bar is hidden.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AudioViewModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance()
                .getViewModel(ActivityUtil.getActivity(this), AudioViewModel.class.getName());
        if (audioViewModel != null) {
            View topBar = findViewById(R.id.panelTopLeft);
            View toolbar = findViewById(R.id.bottomControlPanel);
            audioViewModel.setBarState(topBar.isShown() ? topBar.getHeight() : 0,
                    toolbar.isShown() ? toolbar.getHeight() : 0, !topBar.isShown());
        }
    }

    /**
     * Attaches the control bar, then the status indicators, which ask the bar whether it shows.
     */
    public void attachContainers() {
        controlContainer.attachTo(this);
        statusContainer.attachTo(this);
    }
}
