package com.belrozo.videobox.sip.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * Stand-in for the phone engine's call: its parties and the verification of the caller's number,
 * in plain fields that the tests set.
 */
public class CmmSIPCallItem {

    @Nullable
    public SipCallParties callParties;
    @Nullable
    public PhoneProtos.CmmSIPCallVerificationInfo verificationInfo;

    @Nullable
    public SipCallParties getCallParties() {
        return callParties;
    }

    @Nullable
    public PhoneProtos.CmmSIPCallVerificationInfo getVerificationInfo() {
        return verificationInfo;
    }
}
