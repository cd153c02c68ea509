package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the video scenes' live data.
 */
public enum ZmSceneLiveDataType {
    ON_SCENE_CHANGED,
    ON_SCENE_CHANGING,
    ON_SHARE_VIEW_VISIBILITY
}
