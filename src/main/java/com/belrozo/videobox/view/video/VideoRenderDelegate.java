package com.belrozo.videobox.view.video;

/**
 * A renderer of the meeting's video that a video scene draws through.
 */
public interface VideoRenderDelegate {
}
