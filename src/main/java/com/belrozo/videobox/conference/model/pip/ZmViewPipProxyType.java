package com.belrozo.videobox.conference.model.pip;

/**
 * The parts of a screen whose state picture-in-picture follows.
 */
public enum ZmViewPipProxyType {
    panelSwitchScene
}
