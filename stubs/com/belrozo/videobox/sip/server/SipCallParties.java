package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone engine's parties of a call: the two ends, those who monitor it, and the
 * phone system's verification of the parties (1 verified), in plain fields that the tests set.
 */
public class SipCallParties {

    @Nullable
    public SipEndpoint primaryEndpoint;
    @Nullable
    public SipEndpoint secondaryEndpoint;
    @NonNull
    public final List<SipEndpoint> monitorEndpoints = new ArrayList<>();
    public int verificationStatus;

    @Nullable
    public SipEndpoint getPrimaryEndpoint() {
        return primaryEndpoint;
    }

    @Nullable
    public SipEndpoint getSecondaryEndpoint() {
        return secondaryEndpoint;
    }

    @NonNull
    public List<SipEndpoint> getMonitorEndpoints() {
        return monitorEndpoints;
    }

    public int getVerificationStatus() {
        return verificationStatus;
    }
}
