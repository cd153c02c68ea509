/*
 * Shows the drive-mode indicator only while the "drive_mode_enabled" preference is true, which is
 * false when unset. Tapping the indicator hides it for this view without changing the preference.
 */
package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The drive-mode screen: its indicator shows while drive mode is on, and a tap on it hides it.
 */
public class DriveModeBaseFragment extends ZMFragment {

    /**
     * Set in onCreateView. hideDriveModeIndicator checks it for null, so it can be called before
     * the view exists.
     */
    @Nullable
    protected View driveModeIndicator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_drive_mode, container, false);
        driveModeIndicator = view.findViewById(R.id.driveModeIndicator);
        // The preference is read once for each view created, so a hidden indicator shows again the
        // next time the view is built while the preference is still true.
        driveModeIndicator.setVisibility(PreferenceUtil.readBooleanValue("drive_mode_enabled", false) ? View.VISIBLE : View.GONE);
        driveModeIndicator.setOnClickListener(v -> hideDriveModeIndicator());
        return view;
    }

    protected void hideDriveModeIndicator() {
        if (driveModeIndicator != null) {
            driveModeIndicator.setVisibility(View.GONE);
        }
    }
}
