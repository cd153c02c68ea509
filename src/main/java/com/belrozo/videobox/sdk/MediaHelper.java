package com.belrozo.videobox.sdk;

/**
 * The meeting host's media helper (ConfHostCallback.getMediaHelper).
 */
public interface MediaHelper {
}
