package com.belrozo.videobox.view;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import java.io.Serializable;

/**
 * A contact as the chat screens show it: its JID and name.
 */
public class IMAddrBookItem implements Serializable {

    @NonNull
    private final String jid;
    @NonNull
    private final String screenName;

    private IMAddrBookItem(@NonNull String jid, @NonNull String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    @NonNull
    public static IMAddrBookItem fromZoomBuddy(@NonNull ZoomBuddy buddy) {
        return new IMAddrBookItem(buddy.getJid(), buddy.getScreenName());
    }

    @NonNull
    public String getScreenName() {
        return screenName;
    }

    /**
     * The options to show its avatar: the default picture, as contacts carry none here.
     */
    @NonNull
    public AvatarView.AvatarOptions getAvatarParamsBuilder() {
        return new AvatarView.AvatarOptions();
    }
}
