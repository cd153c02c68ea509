package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;

import us.zoom.androidlib.widget.ZMSimpleMenuItem;

/**
 * A choice of the sort menu; its action is the index of a SearchContentResultSortType.
 */
public class SortMenuItem extends ZMSimpleMenuItem {

    public SortMenuItem(@NonNull String label, int action, boolean selected, @NonNull String accessibilityText) {
        super(label, action, selected, accessibilityText);
    }
}
