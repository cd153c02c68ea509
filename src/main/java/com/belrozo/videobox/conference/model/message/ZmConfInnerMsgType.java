package com.belrozo.videobox.conference.model.message;

/**
 * Messages that the conference screen's parts send each other.
 */
public enum ZmConfInnerMsgType {
    IN_SCENE_BEFORE_SWITCH_CAMERA,
    IN_SCENE_AFTER_SWITCH_CAMERA
}
