package com.belrozo.videobox.view.video;

/**
 * The video scene that shows only the host's and my video while the host's focus mode is on.
 */
public class FocusModeVideoView implements VideoRenderDelegate {

    private boolean focusModeEnabled;

    public boolean isFocusModeEnabled() {
        return focusModeEnabled;
    }
}
