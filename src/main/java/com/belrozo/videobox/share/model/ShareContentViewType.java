package com.belrozo.videobox.share.model;

/**
 * What a share view shows: nothing known, a shared camera's live image, or its still picture.
 */
public enum ShareContentViewType {
    UnKnown,
    Camera,
    CameraPic
}
