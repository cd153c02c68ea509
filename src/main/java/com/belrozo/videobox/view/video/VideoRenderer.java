package com.belrozo.videobox.view.video;

/**
 * The kinds of video render the views ask the engine for.
 */
public class VideoRenderer {

    public enum Type {
        VEPreview,
        Preview,
    }
}
