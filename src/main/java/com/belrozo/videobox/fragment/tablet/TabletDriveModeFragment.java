/*
 * Hides the drive mode indicator and saves drive mode as disabled, doing neither when the
 * indicator view is absent.
 */
package com.belrozo.videobox.fragment.tablet;

import android.view.View;

import com.belrozo.videobox.util.PreferenceUtil;

public class TabletDriveModeFragment extends DriveModeBaseFragment {
    @Override
    protected void hideDriveModeIndicator() {
        if (this.driveModeIndicator != null) {
            this.driveModeIndicator.setVisibility(View.GONE);
            PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        }
    }


}
