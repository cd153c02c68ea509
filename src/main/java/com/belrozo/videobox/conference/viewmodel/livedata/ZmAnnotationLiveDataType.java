package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the annotation events.
 */
public enum ZmAnnotationLiveDataType {
}
