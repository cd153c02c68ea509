package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import java.io.Serializable;

/**
 * A contact as the chat screens show it: its name and its phone extension.
 */
public class IMAddrBookItem implements Serializable {

    @NonNull
    private final String screenName;
    @Nullable
    private String extensionNumber;

    private IMAddrBookItem(@NonNull String screenName) {
        this.screenName = screenName;
    }

    @NonNull
    public static IMAddrBookItem fromZoomBuddy(@NonNull ZoomBuddy buddy) {
        IMAddrBookItem item = new IMAddrBookItem(buddy.getScreenName());
        item.extensionNumber = buddy.getExtensionNumber();
        return item;
    }

    @NonNull
    public String getScreenName() {
        return screenName;
    }

    @Nullable
    public String getExtensionNumber() {
        return extensionNumber;
    }

    /**
     * The options to show its avatar: the default picture, as contacts carry none here.
     */
    @NonNull
    public AvatarView.AvatarOptions getAvatarParamsBuilder() {
        return new AvatarView.AvatarOptions();
    }
}
