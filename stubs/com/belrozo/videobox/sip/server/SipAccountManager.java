package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the phone engine's account: my phone number, a plain field that the tests set.
 */
public class SipAccountManager {

    @NonNull
    private static final SipAccountManager instance = new SipAccountManager();

    @Nullable
    public String phoneNumber;

    @NonNull
    public static SipAccountManager getInstance() {
        return instance;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
