package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the leave flow's live data.
 */
public enum LeaveLiveDataType {
}
