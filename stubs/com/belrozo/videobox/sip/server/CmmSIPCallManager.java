package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone engine's call manager: whether a phone call is on, the calls by id and my
 * cloud phone system account, in plain fields that the launcher and the tests set.
 */
public class CmmSIPCallManager {

    @NonNull
    private static CmmSIPCallManager instance = new CmmSIPCallManager();

    public boolean inCall;
    /** The call on is the meeting's own audio. */
    public boolean inMeetingCall;
    @NonNull
    public final Map<String, CmmSIPCallItem> calls = new HashMap<>();
    /** My cloud phone system account, null without one. */
    @Nullable
    public PhoneProtos.CloudPBX cloudPBX;

    @NonNull
    public static CmmSIPCallManager getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new CmmSIPCallManager();
    }

    public boolean isInCall() {
        return inCall;
    }

    public boolean isInMeetingCall() {
        return inMeetingCall;
    }

    public void hangupAllCalls() {
        inCall = false;
        inMeetingCall = false;
    }

    @Nullable
    public CmmSIPCallItem getCallItemByCallId(@Nullable String callId) {
        return calls.get(callId);
    }

    public boolean isCloudPBXEnabled() {
        return cloudPBX != null;
    }

    @Nullable
    public PhoneProtos.CloudPBX getCloudPBX() {
        return cloudPBX;
    }

    public void addSipCallEventListener(@NonNull SIPCallEventListenerUI.SIPCallEventListener listener) {
        SIPCallEventListenerUI.getInstance().listeners.add(listener);
    }

    public void removeSipCallEventListener(@NonNull SIPCallEventListenerUI.SIPCallEventListener listener) {
        SIPCallEventListenerUI.getInstance().listeners.remove(listener);
    }
}
