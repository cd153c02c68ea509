/*
 * Hosts the settings tab on tablets: the settings list fills the left pane, and results posted
 * under "tablet_settings_fragment_route" drive the right pane. TabletBaseFragment handles open and
 * close actions itself. A close-from-dialog result is forwarded with its target class name and
 * request code to handleActionWithResult. The listener is registered in onCreate and cleared in
 * onDestroy.
 */
package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SettingsTabFragment;

public class TabletSettingsFragment extends TabletBaseFragment {
    private static final String ROUTE_KEY = "tablet_settings_fragment_route";

    @Override
    void handleFragmentRoute(@NonNull String requestKey, @NonNull Bundle result) {
        // Results from other keys are ignored.
        if (!requestKey.equals(ROUTE_KEY)) {
            return;
        }
        String action = result.getString("route_action");
        if ("fragment_route_close_from_dialog".equals(action)) {
            // from dialog
            String targetFragmentClassName = result.getString("route_target_classname");
            // getInt yields 0 when the result carries no request code.
            int requestCode = result.getInt("route_request_code");
            handleActionWithResult(targetFragmentClassName, result, requestCode);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // replaceLeftFragment pops to the tab root first, then places the settings list under the
        // explicit tag "SettingsTabFragment".
        replaceLeftFragment(SettingsTabFragment.newInstance(true, false), "SettingsTabFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRouteListener(ROUTE_KEY);
    }

    @Override
    public void onDestroy() {
        // The listener registered in onCreate is cleared before the superclass teardown runs.
        unregisterRouteListener(ROUTE_KEY);
        super.onDestroy();
    }

}
