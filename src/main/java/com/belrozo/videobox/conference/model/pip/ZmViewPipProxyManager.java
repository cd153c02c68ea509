package com.belrozo.videobox.conference.model.pip;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * The scene each part of each screen shows, kept for when the meeting goes into
 * picture-in-picture.
 */
public class ZmViewPipProxyManager {

    @NonNull
    private static final ZmViewPipProxyManager instance = new ZmViewPipProxyManager();
    @NonNull
    private final HashMap<String, Integer> sceneStates = new HashMap<>();

    @NonNull
    public static ZmViewPipProxyManager getInstance() {
        return instance;
    }

    public void setSceneState(@NonNull ZmViewPipProxyOwnerType owner, @NonNull ZmViewPipProxyType type, int scene) {
        sceneStates.put(owner.name() + "/" + type.name(), scene);
    }
}
