package com.belrozo.videobox.conference.ui.controls.dynamic;

import androidx.annotation.LayoutRes;

/**
 * Receives a layout resource from a dynamic container.
 */
public interface LayoutHost {

    void setLayoutRes(@LayoutRes int layoutRes);
}
