/*
 * Dynamic panel for device test mode. It relies on the base class to attach it to its container,
 * logs under its own tag, and has nothing to redo when asked to refresh.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.controls.dynamic.LayoutHost;

import us.zoom.videomeetings.R;

public class DeviceTestContainer extends DynamicView {
    public DeviceTestContainer(@NonNull LayoutHost hostLayout) {
        super(hostLayout);
    }

    @Override
    public void attachTo(@NonNull ViewGroup container) {
        super.attachTo(container);

        TextView deviceTestModeView = container.findViewById(R.id.txtDeviceTestMode);
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmDynamicDeviceTestContainer";
    }

    @Override
    public void refresh() {

    }
}
