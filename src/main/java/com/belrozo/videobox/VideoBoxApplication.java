package com.belrozo.videobox;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.util.PreferenceUtil;

public class VideoBoxApplication extends Application {

    @Nullable
    private static VideoBoxApplication instance;

    @Nullable
    public static VideoBoxApplication getInstance() {
        return instance;
    }

    @NonNull
    public static VideoBoxApplication getNonNullInstance() {
        if (instance == null) {
            throw new IllegalStateException("the application is not created yet");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceUtil.initialize(this);
        Mainboard.getMainboard().initialize();
    }

    /**
     * The meeting's service stops: the meeting is left.
     */
    public void stopConfService() {
        ConfContextManager.getInstance().getConfMgr().leaveConference();
    }
}
