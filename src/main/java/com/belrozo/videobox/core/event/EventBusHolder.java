/*
 * Keeps one app-wide EventBus, built eagerly together with the holder, and forwards posts to it.
 */
package com.belrozo.videobox.core.event;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the app's event bus.
 */
public class EventBusHolder {

    @NonNull
    private static final EventBusHolder instance = new EventBusHolder();

    /**
     * A posted event that no subscriber receives is neither logged nor turned into a
     * NoSubscriberEvent.
     */
    @NonNull
    private final EventBus eventBus = EventBus.builder().logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false).build();

    @NonNull
    public static EventBusHolder getInstance() {
        return instance;
    }

    @NonNull
    public EventBus getEventBus() {
        return eventBus;
    }

    public void post(@NonNull Object event) {
        eventBus.post(event);
    }
}
