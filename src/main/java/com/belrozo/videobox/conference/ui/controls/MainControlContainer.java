/*
 * Base class for containers attached to a ZmBaseMainControlLayout. attachTo keeps the view group
 * as that layout, and the two getters reach the meeting control and status containers through it
 * until release clears it. The activity-result, configuration and permission callbacks only log
 * through getLogTag. The boolean callbacks return false so that subclasses can take over the
 * handling. Key-down handling comes from the KeyEventHandler default.
 */
package com.belrozo.videobox.conference.ui.controls;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;

import us.zoom.androidlib.util.ZMLog;

public abstract class MainControlContainer extends BaseContainer implements KeyEventHandler {
    @Nullable
    protected ZmBaseMainControlLayout mainControlLayout;

    @Override
    public void attachTo(@NonNull ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        // The attached view group must be a ZmBaseMainControlLayout. Any other view group throws
        // ClassCastException, and by then super.attachTo has already run.
        this.mainControlLayout = (ZmBaseMainControlLayout) viewGroup;
    }

    @Override
    public void release() {
        super.release();
        // This is cleared after super.release, so both getters return null until the next
        // attachTo.
        this.mainControlLayout = null;
    }

    @Nullable
    public ControlContainer getMeetingControlContainer() {
        if (this.mainControlLayout == null) {
            return null;
        }
        return this.mainControlLayout.getMeetingControlContainer();
    }

    @Nullable
    public StatusContainer getMeetingStatusContainer() {
        if (this.mainControlLayout == null) {
            return null;
        }
        return this.mainControlLayout.getMeetingStatusContainer();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        ZMLog.i(getLogTag(), "onActivityResult requestCode=%d resultCode=%d", requestCode, resultCode);
        return false;
    }

    public void onConfigurationChanged(@NonNull Configuration configuration) {
        ZMLog.i(getLogTag(), "onConfigurationChanged newConfig=%s", configuration.toString());
    }

    public boolean handleRequestPermissionResult(int requestCode, @NonNull String permission, int grantResult) {
        ZMLog.i(getLogTag(), "handleRequestPermissionResult requestCode=%d grantResult=%d permission=%s", requestCode, grantResult, permission);
        return false;
    }
}
