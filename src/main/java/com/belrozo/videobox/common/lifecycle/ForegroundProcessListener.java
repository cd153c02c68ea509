/*
 * Reacts on the conference side when the whole process goes to the background or front, and when
 * an activity settles in front. Going to the background asks ConfActivityManager to stop video and
 * stores the result in ConfDataHelper. Coming to the front resumes video, notifies
 * ConfUiController and continues any GR join that was deferred in the background. Both process
 * transitions do nothing until the Mainboard exists and is initialized.
 */
package com.belrozo.videobox.common.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.core.conf.ConfActivityManager;
import com.belrozo.videobox.meeting.mgr.ConfUiController;

import us.zoom.androidlib.app.ForegroundTaskManager;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.model.IProcessStateImpl;

public class ForegroundProcessListener implements IProcessStateImpl {
    /**
     * Continues a GR join only when CmmGREventSink reports one pending in the background;
     * otherwise nothing happens.
     */
    private void resumeGrJoinFromBackground(Activity activity) {
        CmmGREventSink cmmGREventSink = CmmGREventSink.getInstance();
        if (cmmGREventSink.isGRJoinInBack()) {
            cmmGREventSink.goConfForGRjoin(activity);
        }
    }

    @Override // us.zoom.androidlib.app.model.IProcessStateImpl
    public void notifyMoveToFrontInStable(@NonNull Activity activity) {
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // A ZmFoldableConfActivity updates only ForegroundTaskManager and skips
        // ConfContextManager.
        if (activity instanceof ZmFoldableConfActivity) {
            ForegroundTaskManager.getInstance().onActivityMoveToFront((ZMActivity) activity);
            return;
        }
        // For other ZMActivity instances, ConfContextManager is updated before
        // ForegroundTaskManager.
        ConfContextManager.getInstance().onActivityMoveToFront(activity);
        ForegroundTaskManager.getInstance().onActivityMoveToFront((ZMActivity) activity);
    }

    @Override // us.zoom.androidlib.app.model.IProcessStateImpl
    public void onProcessMoveToBackground(@NonNull Activity activity) {
        Mainboard mainboard = Mainboard.getMainboard();
        if (mainboard != null && mainboard.isInitialized() && (activity instanceof ZMActivity)) {
            // The boolean returned by stopVideoOnBackground is kept in ConfDataHelper as its
            // video-stopped-by-background flag.
            ConfDataHelper.getInstance().setVideoStoppedByMoveToBackground(ConfActivityManager.getInstance().stopVideoOnBackground());
        }
    }

    @Override // us.zoom.androidlib.app.model.IProcessStateImpl
    public void onProcessMoveToFront(@NonNull Activity activity) {
        Mainboard mainboard = Mainboard.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            if (activity instanceof ZMActivity) {
                ConfActivityManager.getInstance().resumeVideoOnFront(activity);
                ConfUiController.getInstance().notifyMoveToFront(0);
            }
            // This runs for any activity type once Mainboard is initialized, not only for a
            // ZMActivity.
            resumeGrJoinFromBackground(activity);
        }
    }

    @Override // us.zoom.androidlib.app.model.IProcessStateImpl
    public void onUserInteraction() {
    }
}
