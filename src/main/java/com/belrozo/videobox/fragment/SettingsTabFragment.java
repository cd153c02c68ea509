/*
 * Builds the settings tab from two flags that newInstance sets. One flag shows a back button that
 * forwards to the activity's back handling; the other shows a drive-mode entry. Tapping that entry
 * stores the drive-mode preference, then posts a route request as a fragment result to the parent
 * fragment manager. A listener for the "tablet_settings_fragment_route" key there receives the
 * request.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.tablet.TabletDriveModeFragment;
import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The settings tab. In the tablet host, its drive-mode entry turns drive mode on and opens the
 * drive-mode screen in the host's right pane.
 */
public class SettingsTabFragment extends ZMFragment {

    @NonNull
    public static Fragment newInstance(boolean inTabletHost, boolean showBackButton) {
        SettingsTabFragment fragment = new SettingsTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("inTabletHost", inTabletHost);
        args.putBoolean("showBackButton", showBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_settings_tab, container, false);
        Bundle args = requireArguments();
        View btnBack = view.findViewById(R.id.btnBack);
        btnBack.setVisibility(args.getBoolean("showBackButton") ? View.VISIBLE : View.GONE);
        btnBack.setOnClickListener(v -> requireActivity().onBackPressed());
        View driveMode = view.findViewById(R.id.optionDriveMode);
        driveMode.setVisibility(args.getBoolean("inTabletHost") ? View.VISIBLE : View.GONE);
        driveMode.setOnClickListener(v -> openDriveMode());
        return view;
    }

    private void openDriveMode() {
        // The preference is written before the route is posted because DriveModeBaseFragment reads
        // it when it builds its view, and it shows its indicator only when the value is true.
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", true);
        Bundle route = new Bundle();
        route.putString("route_action", "fragment_route_open");
        route.putString("route_classname", TabletDriveModeFragment.class.getName());
        route.putBoolean("fragment_route_args_returnable", true);
        // If no listener is registered yet, the fragment manager keeps this result for the key
        // until one is.
        getParentFragmentManager().setFragmentResult("tablet_settings_fragment_route", route);
    }
}
