package com.belrozo.videobox;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.mainboard.Mainboard;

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
        Mainboard.getMainboard().initialize();
    }
}
