/*
 * Picks the conference activity class the app launches, from one shared instance.
 */
package com.belrozo.videobox.sdk;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.config.AppConfig;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;

/**
 * Which classes the app uses for its screens.
 */
public class SdkHelper {

    @NonNull
    private static final SdkHelper instance = new SdkHelper();

    @NonNull
    public static SdkHelper getInstance() {
        return instance;
    }

    @NonNull
    public Class<?> getConfActivityClass() {
        // The foldable-screen activity wins whenever the app config enables foldable support;
        // otherwise the normal one is used.
        return AppConfig.isFoldableEnabled() ? ZmFoldableConfActivity.class : ConfActivityNormal.class;
    }
}
