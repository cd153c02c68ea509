package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The name a buddy is shown under.
 */
public class BuddyNameUtil {

    /**
     * The buddy's screen name, or its JID when it has none. The contact from the address book, when
     * given, is not read: the chat engine's name wins.
     */
    @NonNull
    public static String getBuddyDisplayName(@NonNull ZoomBuddy buddy, @Nullable Object addrBookContact) {
        String name = buddy.getScreenName();
        return name.isEmpty() ? buddy.getJid() : name;
    }
}
