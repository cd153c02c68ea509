/*
 * Base for dynamic panel containers; each keeps the LayoutHost it was created with, which can
 * remove its panel.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.BaseContainer;

public abstract class AbstractDynamicContainer extends BaseContainer {
    @NonNull protected final LayoutHost host;

    public AbstractDynamicContainer(@NonNull LayoutHost host) {
        this.host = host;
    }
}
