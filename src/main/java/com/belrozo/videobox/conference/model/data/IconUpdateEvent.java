package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A conference app's icon is saved on the device, at the path.
 */
public class IconUpdateEvent {

    @NonNull
    private final String appId;
    @Nullable
    private final String iconPath;

    public IconUpdateEvent(@NonNull String appId, @Nullable String iconPath) {
        this.appId = appId;
        this.iconPath = iconPath;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getIconPath() {
        return iconPath;
    }
}
