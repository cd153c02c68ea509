package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.ui.controls.ControlContainer;
import com.belrozo.videobox.conference.ui.controls.StatusContainer;
import com.belrozo.videobox.conference.ui.controls.SwitchCameraContainer;
import com.belrozo.videobox.conference.ui.controls.TabletMeetingControlContainer;

import us.zoom.androidlib.utils.ZmDeviceUtils;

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
     * Attaches the control bar, then the status indicators, which ask the bar whether it shows.
     */
    public void attachContainers() {
        controlContainer.attachTo(this);
        statusContainer.attachTo(this);
    }
}
