package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the join-confirm events.
 */
public enum ZmJoinConfirmMLiveDataType {
}
