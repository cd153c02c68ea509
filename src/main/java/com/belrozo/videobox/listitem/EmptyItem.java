/*
 * A placeholder row with itemType 9. The shorter constructors chain down to the full one, filling
 * null for the data and the subtitle.
 */
package com.belrozo.videobox.listitem;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SelectableData;

public class EmptyItem extends BaseListItem {

    public EmptyItem(@Nullable String title) {
        this(title, null);
    }

    public EmptyItem(@Nullable String title, @Nullable SelectableData data) {
        this(title, data, null);
    }

    public EmptyItem(@Nullable String title, @Nullable SelectableData data, @Nullable String subtitle) {
        super(title, data, subtitle);
        itemType = 9;
    }

}
