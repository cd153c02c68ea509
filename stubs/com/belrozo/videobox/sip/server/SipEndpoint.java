package com.belrozo.videobox.sip.server;

import androidx.annotation.Nullable;

/**
 * Stand-in for the phone engine's party of a call: plain fields that the tests set.
 */
public class SipEndpoint {

    @Nullable
    public String number;
    @Nullable
    public String displayName;
    @Nullable
    public String jid;
    /** The party is me. */
    public boolean self;

    @Nullable
    public String getNumber() {
        return number;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public boolean isSelf() {
        return self;
    }
}
