package com.belrozo.videobox.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners once the device's graphics chip is known, which decides what video effects
 * can run.
 */
public class ZmGpuInfoMgr {

    public interface GpuInfoListener {
        void onGPUInfoObtained();
    }

    @NonNull
    private static final ZmGpuInfoMgr instance = new ZmGpuInfoMgr();
    @NonNull
    private final List<GpuInfoListener> listeners = new ArrayList<>();

    @NonNull
    public static ZmGpuInfoMgr getInstance() {
        return instance;
    }

    public void addListener(@NonNull GpuInfoListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull GpuInfoListener listener) {
        listeners.remove(listener);
    }
}
