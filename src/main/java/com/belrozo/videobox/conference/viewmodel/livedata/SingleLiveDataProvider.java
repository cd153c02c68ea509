/*
 * Keeps one ZmSingleLiveDataEvent per key, created on first request, so producers and consumers
 * that ask with equal keys share one event. The typed getters only pass their key on to get.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

import androidx.annotation.NonNull;

import java.util.HashMap;

import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;

/**
 * The conference view model's one-shot events, one per key, made on first use.
 */
public class SingleLiveDataProvider {

    /**
     * Enum keys of different enum types never collide, and the int keys from getSingleEvent become
     * Integer objects, which never equal an enum constant.
     */
    @NonNull
    private final HashMap<Object, ZmSingleLiveDataEvent> events = new HashMap<>();

    @NonNull
    private ZmSingleLiveDataEvent get(@NonNull Object key) {
        ZmSingleLiveDataEvent event = events.get(key);
        if (event == null) {
            event = new ZmSingleLiveDataEvent();
            events.put(key, event);
        }
        return event;
    }

    @NonNull
    public ZmSingleLiveDataEvent getSingleEvent(int type) {
        // Autoboxing turns type into an Integer key, so 3 becomes Integer 3 and equal ints always
        // reach the same event.
        return get(type);
    }

    @NonNull
    public ZmSingleLiveDataEvent getSceneEvent(@NonNull ZmSceneLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmSingleLiveDataEvent getDialogEvent(@NonNull ZmConfDialogLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmSingleLiveDataEvent getJoinConfirmEvent(@NonNull ZmJoinConfirmMLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmSingleLiveDataEvent getShareEvent(@NonNull ZmShareLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmSingleLiveDataEvent getAnnotationEvent(@NonNull ZmAnnotationLiveDataType type) {
        return get(type);
    }
}
