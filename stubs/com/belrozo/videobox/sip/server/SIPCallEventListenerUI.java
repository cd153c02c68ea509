package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone engine's event sink: the tests play the engine by calling its events,
 * which reach the listeners that the call manager registered.
 */
public class SIPCallEventListenerUI {

    public interface SIPCallEventListener {
        void OnCallMonitorEndpointsEvent(String callId, int event, @NonNull List<SipEndpoint> endpoints,
                                         @Nullable SipCallParties parties);
    }

    public static class SipCallEventListenerAdapter implements SIPCallEventListener {
        @Override
        public void OnCallMonitorEndpointsEvent(String callId, int event, @NonNull List<SipEndpoint> endpoints,
                                                @Nullable SipCallParties parties) {
        }
    }

    @NonNull
    private static final SIPCallEventListenerUI instance = new SIPCallEventListenerUI();

    @NonNull
    final List<SIPCallEventListener> listeners = new ArrayList<>();

    @NonNull
    public static SIPCallEventListenerUI getInstance() {
        return instance;
    }

    /**
     * Those who monitor the call changed.
     */
    public void OnCallMonitorEndpointsEvent(String callId, int event, @NonNull List<SipEndpoint> endpoints,
                                            @Nullable SipCallParties parties) {
        for (SIPCallEventListener listener : new ArrayList<>(listeners)) {
            listener.OnCallMonitorEndpointsEvent(callId, event, endpoints, parties);
        }
    }
}
