package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the chat engine's buddy (a contact), in plain fields.
 */
public class ZoomBuddy {

    @NonNull
    public final String jid;
    @NonNull
    public String screenName;
    /** The buddy's phone extension, null without one. */
    @Nullable
    public String extensionNumber;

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

    @Nullable
    public String getExtensionNumber() {
        return extensionNumber;
    }
}
