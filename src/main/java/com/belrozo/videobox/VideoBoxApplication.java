/*
 * Keeps the created application object in a static field and sets up preferences and the mainboard
 * at start. It then registers two process-state listeners that split activities into conference
 * screens (ConfActivity2 and its subclasses) and all others. The conference registration is kept
 * so that isConfProcessRunning can query it, and stopConfService leaves the meeting through the
 * conference manager.
 */
package com.belrozo.videobox;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.common.lifecycle.ActivityForegroundListener;
import com.belrozo.videobox.common.lifecycle.ForegroundProcessListener;
import com.belrozo.videobox.conference.ui.ConfActivity2;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.ProcessStateRegistry;

public class VideoBoxApplication extends Application {

    /**
     * Set in onCreate and never cleared, so it is null only before the application is created.
     */
    @Nullable
    private static VideoBoxApplication instance;

    /** The meeting's part of the app: its conference screens. */
    private ProcessStateRegistry confProcess;

    @Nullable
    public static VideoBoxApplication getInstance() {
        return instance;
    }

    @NonNull
    public static VideoBoxApplication getNonNullInstance() {
        // Callers that cannot handle null get an exception here; getInstance returns null instead.
        if (instance == null) {
            throw new IllegalStateException("the application is not created yet");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers below, so any of them that reaches getNonNullInstance finds
        // this object.
        instance = this;
        PreferenceUtil.initialize(this);
        Mainboard.getMainboard().initialize();
        // The two predicates put every activity in exactly one group: conference screens go to
        // confProcess and the rest go to the foreground listener.
        confProcess = ProcessStateRegistry.register(this, new ForegroundProcessListener(),
                activity -> activity instanceof ConfActivity2);
        ProcessStateRegistry.register(this, new ActivityForegroundListener(),
                activity -> !(activity instanceof ConfActivity2));
    }

    /**
     * A conference screen exists.
     */
    public boolean isConfProcessRunning() {
        // Depends on onCreate having set confProcess; called before that, it throws a
        // NullPointerException.
        return confProcess.isRunning();
    }

    /**
     * The meeting's service stops: the meeting is left.
     */
    public void stopConfService() {
        ConfContextManager.getInstance().getConfMgr().leaveConference();
    }
}
