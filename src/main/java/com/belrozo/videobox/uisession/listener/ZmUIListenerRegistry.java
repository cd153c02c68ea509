/*
 * Keeps two static lists of registrations, one for UI commands and one for inner messages, each
 * pairing a receiver with the set of types it wants. The add methods append a registration; the
 * unregister methods strip types from matching registrations and drop those left empty or told to
 * go. Dispatch filters a list by type through receiversOf and then calls each collected receiver.
 * The session type is kept only to match registrations on unregister; dispatch ignores it.
 */
package com.belrozo.videobox.uisession.listener;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.InnerMsgReceiver;
import com.belrozo.videobox.conference.model.handler.UiCommandReceiver;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.InnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Hands the meeting's UI commands, user changes and the screen's inner messages to the receivers
 * registered for their types.
 */
public class ZmUIListenerRegistry {

    /**
     * R is the receiver type and K the message type enum; one class serves both lists.
     */
    private static class Registration<R, K> {
        /** Held weakly, so a registration keeps no screen alive. */
        @NonNull
        final WeakReference<Object> owner;
        @NonNull
        final ZmUISessionType sessionType;
        @NonNull
        final R receiver;
        @NonNull
        final Set<K> types;

        Registration(@NonNull Object owner, @NonNull ZmUISessionType sessionType, @NonNull R receiver, @NonNull Set<K> types) {
            this.owner = new WeakReference<>(owner);
            this.sessionType = sessionType;
            this.receiver = receiver;
            // The set is copied, so later removals here leave the caller's set untouched and the
            // caller's later changes do not reach the registration.
            this.types = new HashSet<>(types);
        }
    }

    /**
     * Appending never merges, so registering the same receiver twice for a type makes it receive
     * that type twice.
     */
    @NonNull
    private static final List<Registration<UiCommandReceiver<?>, ZmConfUICmdType>> uiCmdListeners = new ArrayList<>();
    @NonNull
    private static final List<Registration<InnerMsgReceiver<?>, ZmConfInnerMsgType>> innerMsgListeners = new ArrayList<>();

    /**
     * Types registered here decide which commands and status changes reach the receiver.
     */
    public static void addUICmdListener(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
                                        @NonNull UiCommandReceiver<?> receiver, @NonNull Set<ZmConfUICmdType> types) {
        uiCmdListeners.add(new Registration<>(owner, sessionType, receiver, types));
    }

    public static void addInnerMsgListener(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
                                           @NonNull InnerMsgReceiver<?> receiver, @NonNull Set<ZmConfInnerMsgType> types) {
        innerMsgListeners.add(new Registration<>(owner, sessionType, receiver, types));
    }

    /**
     * The receiver stops receiving the given types; with removeAll, every type.
     */
    public static void unregisterUICmdListener(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
                                               @NonNull UiCommandReceiver<?> receiver, @NonNull Set<ZmConfUICmdType> types, boolean removeAll) {
        unregister(uiCmdListeners, owner, sessionType, receiver, types, removeAll);
    }

    public static void unregisterInnerMsgListener(@NonNull Object owner, @NonNull ZmUISessionType sessionType,
                                                  @NonNull InnerMsgReceiver<?> receiver, @NonNull Set<ZmConfInnerMsgType> types, boolean removeAll) {
        unregister(innerMsgListeners, owner, sessionType, receiver, types, removeAll);
    }

    /**
     * Shared by both unregister methods, which differ only in the list they pass.
     */
    private static <R, K> void unregister(@NonNull List<Registration<R, K>> listeners, @NonNull Object owner,
                                          @NonNull ZmUISessionType sessionType, @NonNull R receiver,
                                          @NonNull Set<K> types, boolean removeAll) {
        Iterator<Registration<R, K>> it = listeners.iterator();
        while (it.hasNext()) {
            Registration<R, K> registration = it.next();
            // Matching is by reference on owner and receiver, and by enum identity on the session
            // type; every matching registration is changed, not only the first.
            if (registration.owner.get() == owner && registration.sessionType == sessionType && registration.receiver == receiver) {
                // Example: a registration for {A, B} unregistered with {A} and removeAll false
                // keeps {B}; unregistering {B} then empties it and removes it.
                registration.types.removeAll(types);
                if (removeAll || registration.types.isEmpty()) {
                    // Removal goes through the iterator so the loop can keep walking the list it
                    // is changing.
                    it.remove();
                }
            }
        }
    }

    /**
     * Collects receivers into a fresh list before any is called, so a receiver that registers or
     * unregisters during dispatch does not change the list being walked.
     */
    @NonNull
    private static <R, K> List<R> receiversOf(@NonNull List<Registration<R, K>> listeners, @NonNull K type) {
        List<R> receivers = new ArrayList<>();
        for (Registration<R, K> registration : listeners) {
            if (registration.types.contains(type)) {
                receivers.add(registration.receiver);
            }
        }
        return receivers;
    }

    public static <T> void handleUICommand(@NonNull ConfUICommand<T> uiCommand) {
        // The command's type comes from its info object and selects the receivers.
        for (UiCommandReceiver<?> receiver : receiversOf(uiCmdListeners, uiCommand.getInfo().getType())) {
            receiver.handleUICommand(uiCommand);
        }
    }

    public static void onUserStatusChanged(int status, int attr, long nodeId, int data) {
        // Single-user changes reach only receivers that registered USER_STATUS_CHANGED.
        for (UiCommandReceiver<?> receiver : receiversOf(uiCmdListeners, ZmConfUICmdType.USER_STATUS_CHANGED)) {
            receiver.onUserStatusChanged(status, attr, nodeId, data);
        }
    }

    public static void onUsersStatusChanged(int attr, boolean hostChanged, int cmd, @NonNull List<Long> nodeIdList) {
        // Changes to several users at once go to receivers of USERS_STATUS_CHANGED, which get the
        // whole node id list in one call.
        for (UiCommandReceiver<?> receiver : receiversOf(uiCmdListeners, ZmConfUICmdType.USERS_STATUS_CHANGED)) {
            receiver.onUsersStatusChanged(attr, hostChanged, cmd, nodeIdList);
        }
    }

    public static <T> void handleInnerMsg(@NonNull InnerMessage<T> message) {
        // Inner messages are matched against their own list by the message's type.
        for (InnerMsgReceiver<?> receiver : receiversOf(innerMsgListeners, message.getType())) {
            receiver.handleInnerMsg(message);
        }
    }
}
