package com.belrozo.videobox.sdk;

/**
 * The meeting host's video scene helper (ConfHostCallback.getSceneHelper).
 */
public interface ConfUiHelper {
}
