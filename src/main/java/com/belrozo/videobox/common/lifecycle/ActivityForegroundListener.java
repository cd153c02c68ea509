/*
 * Forwards activity callbacks to app-wide trackers. When a ZMActivity settles in front, both
 * ForegroundTaskManager and ForegroundActivityHelper are told, and each UI interaction is reported
 * to AutoLogoffChecker. The process-level front and background callbacks have no body here.
 */
package com.belrozo.videobox.common.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belrozo.videobox.helper.meeting.ForegroundActivityHelper;
import com.belrozo.videobox.ptapp.AutoLogoffChecker;

import us.zoom.androidlib.app.ForegroundTaskManager;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.model.IProcessStateImpl;

public class ActivityForegroundListener implements IProcessStateImpl {
    @Override // us.zoom.androidlib.app.model.IProcessStateImpl
    public void notifyMoveToFrontInStable(@NonNull Activity activity) {
        // Activities outside the ZMActivity hierarchy are ignored, because both trackers take only
        // a ZMActivity.
        if (activity instanceof ZMActivity) {
            ForegroundTaskManager.getInstance().onActivityMoveToFront((ZMActivity) activity);
            ForegroundActivityHelper.onActivityMoveToFront((ZMActivity) activity);
        }
    }

    @Override // us.zoom.androidlib.app.model.IProcessStateImpl
    public void onUserInteraction() {
        AutoLogoffChecker.getInstance().onUserActivityOnUI();
    }

    @Override // us.zoom.androidlib.app.model.IProcessStateImpl
    public void onProcessMoveToBackground(@NonNull Activity activity) {
    }

    @Override // us.zoom.androidlib.app.model.IProcessStateImpl
    public void onProcessMoveToFront(@NonNull Activity activity) {
    }
}
