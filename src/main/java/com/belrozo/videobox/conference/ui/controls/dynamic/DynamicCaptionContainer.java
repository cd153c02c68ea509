/*
 * Container for the caption panel; attaching only delegates to the base class, and refresh leaves
 * the view unchanged.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class DynamicCaptionContainer extends AbstractDynamicContainer {

    public DynamicCaptionContainer(@NonNull LayoutHost host) {
        super(host);
    }

    @Override
    public void attachTo(@NonNull ViewGroup viewGroup) {
        super.attachTo(viewGroup);
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmDynamicCaptionContainer";
    }

    @Override
    public void refresh() {
    }
}
