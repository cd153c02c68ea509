package com.belrozo.videobox.conference.model.pip;

/**
 * The screens whose state picture-in-picture follows.
 */
public enum ZmViewPipProxyOwnerType {
    CONF_MAIN_UI
}
