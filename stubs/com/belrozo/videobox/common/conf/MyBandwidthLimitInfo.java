package com.belrozo.videobox.common.conf;

/**
 * Stand-in for the native engine's limit of my video bandwidth: which directions of video it
 * turned off, in plain fields that the launcher and the tests set.
 */
public class MyBandwidthLimitInfo {

    public boolean disableSendVideo;
    public boolean disableReceiveVideo;

    public boolean isDisableSendVideo() {
        return disableSendVideo;
    }

    public boolean isDisableReceiveVideo() {
        return disableReceiveVideo;
    }
}
