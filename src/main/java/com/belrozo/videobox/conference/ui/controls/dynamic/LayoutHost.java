package com.belrozo.videobox.conference.ui.controls.dynamic;

import androidx.annotation.LayoutRes;

/**
 * Removes the dynamic panel of a layout resource, on a dynamic container's request.
 */
public interface LayoutHost {

    void removeDynamicView(@LayoutRes int layoutRes);
}
