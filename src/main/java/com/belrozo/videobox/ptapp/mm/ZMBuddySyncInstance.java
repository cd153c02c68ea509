package com.belrozo.videobox.ptapp.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.IMAddrBookItem;

/**
 * The chat engine's buddies as contacts.
 */
public class ZMBuddySyncInstance {

    @NonNull
    private static final ZMBuddySyncInstance instance = new ZMBuddySyncInstance();

    @NonNull
    public static ZMBuddySyncInstance getInstance() {
        return instance;
    }

    /**
     * Null while chat is signed out or the JID is no buddy.
     */
    @Nullable
    public IMAddrBookItem getBuddyByJid(@Nullable String jid) {
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(jid);
        return buddy == null ? null : IMAddrBookItem.fromZoomBuddy(buddy);
    }
}
