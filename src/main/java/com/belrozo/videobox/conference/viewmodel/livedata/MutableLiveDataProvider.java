/*
 * Keeps one ZmMutableLiveData per key in a single map and creates it on first request, so the code
 * that sets a value and the code that observes it get the same instance whenever they ask with
 * equal keys. Each public getter only narrows the key type before calling get.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

/**
 * The conference view model's state live data, one per key, made on first use. Conference
 * commands are keyed by their int id.
 */
public class MutableLiveDataProvider {

    /**
     * Enum constants of different enum types are never equal, so every enum key type can share
     * this map; int commands use prefixed strings instead.
     */
    @NonNull
    private final HashMap<Object, ZmMutableLiveData> liveData = new HashMap<>();

    @NonNull
    private ZmMutableLiveData get(@NonNull Object key) {
        ZmMutableLiveData data = liveData.get(key);
        if (data == null) {
            data = new ZmMutableLiveData();
            liveData.put(key, data);
        }
        return data;
    }

    @NonNull
    public ZmMutableLiveData getConfLiveData(@NonNull ZmConfLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmMutableLiveData getUICmdLiveData(@NonNull ZmConfUICmdType type) {
        return get(type);
    }

    @NonNull
    public ZmMutableLiveData getBOLiveData(@NonNull BOLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmMutableLiveData getLeaveLiveData(@NonNull LeaveLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmMutableLiveData getMainLiveData(int cmd) {
        // The prefix keeps main and raw data for the same id apart: command 5 maps to "main:5"
        // here and to "raw:5" in getRawLiveData.
        return get("main:" + cmd);
    }

    @NonNull
    public ZmMutableLiveData getRawLiveData(int cmd) {
        return get("raw:" + cmd);
    }

    @NonNull
    public ZmMutableLiveData getSceneLiveData(@NonNull ZmSceneLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmMutableLiveData getShareLiveData(@NonNull ZmShareLiveDataType type) {
        return get(type);
    }

    @NonNull
    public ZmMutableLiveData getDialogLiveData(@NonNull ZmConfDialogLiveDataType type) {
        return get(type);
    }
}
