package com.belrozo.videobox.conference.model.callback;

/**
 * Callback of a conference join request.
 */
public interface ConfCallback {
}
