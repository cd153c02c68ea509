package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.NonNull;

/**
 * Stand-in for the chat engine's buddy (a contact), in plain fields.
 */
public class ZoomBuddy {

    @NonNull
    public final String jid;
    @NonNull
    public String screenName;

    public ZoomBuddy(@NonNull String jid, @NonNull String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    @NonNull
    public String getJid() {
        return jid;
    }

    @NonNull
    public String getScreenName() {
        return screenName;
    }
}
