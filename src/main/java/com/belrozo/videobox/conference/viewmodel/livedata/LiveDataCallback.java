package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Told when a lifecycle owner becomes active (started) or inactive.
 */
public interface LiveDataCallback {

    void onActive();

    void onInactive();
}
