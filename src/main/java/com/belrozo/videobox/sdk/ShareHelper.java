package com.belrozo.videobox.sdk;

/**
 * The meeting host's share helper (ConfHostCallback.getShareHelper).
 */
public interface ShareHelper {
}
